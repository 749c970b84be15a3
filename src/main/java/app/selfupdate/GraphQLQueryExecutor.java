/*
 * The base of GraphQL executors: getInstance finds the implementation bound in the injector's
 * scope through ServiceLocator, and submit returns a future that callers attach their handling to.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs GraphQL queries and answers with the future of their result (service 33775).
 */
public abstract class GraphQLQueryExecutor {
    public static GraphQLQueryExecutor getInstance(Injector injector) {
        return (GraphQLQueryExecutor) ServiceLocator.lookup(-1, 33775, injector);
    }

    public abstract ListenableFuture<GraphQLResult> submit(GraphQlRequest request);
}
