/*
 * Mutable builder: callers set payload and name, then build wraps them in a GraphQLResult.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.interfaces.Summary;

/**
 * A locally built search result before it is handed on: its root model and its result type,
 * which becomes the result's source.
 */
public final class ResultEnvelope {
    public Object payload;
    public String name;

    public GraphQLResult build() {
        // Each call makes a new result from the current fields; unset fields are null, and the
        // summary's other two arguments are always null and false.
        return new GraphQLResult(this.payload, new Summary(null, false, this.name));
    }
}
