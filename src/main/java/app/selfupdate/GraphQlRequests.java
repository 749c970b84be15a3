/*
 * A static factory that turns GraphQLParams into a GraphQlRequest through GraphQlRequest.create,
 * with no caching or validation.
 */
package app.selfupdate;

/**
 * Makes GraphQL requests from queries and mutations.
 */
public final class GraphQlRequests {
    private GraphQlRequests() {
    }

    public static GraphQlRequest create(GraphQLParams query) {
        return GraphQlRequest.create(query);
    }
}
