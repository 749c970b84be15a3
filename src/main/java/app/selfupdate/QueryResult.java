/*
 * Wraps a root model as a successful OperationResult, giving each result its own empty map and
 * also keeping the model in its own field.
 */
package app.selfupdate;

import java.util.HashMap;

/**
 * A query's answer as the update check reads it: the root model of the response. It is also the
 * successful operation result that carries the model as its data.
 */
public class QueryResult extends OperationResult {
    public final Object result;

    public QueryResult(Object result) {
        super(true, null, null, result, new HashMap<>());
        this.result = result;
    }
}
