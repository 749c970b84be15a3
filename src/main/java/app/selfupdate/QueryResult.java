package app.selfupdate;

/**
 * A query's answer as the update check reads it: the root model of the response.
 */
public class QueryResult {
    public final Object result;

    public QueryResult(Object result) {
        this.result = result;
    }
}
