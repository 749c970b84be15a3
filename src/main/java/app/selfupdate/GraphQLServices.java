/*
 * A static shortcut that forwards to GraphQLQueryExecutor.getInstance, adding no caching and no
 * checks.
 */
package app.selfupdate;

/** The GraphQL query executor of an injector. */
public final class GraphQLServices {
    private GraphQLServices() {
    }

    public static GraphQLQueryExecutor getService(Injector injector) {
        return GraphQLQueryExecutor.getInstance(injector);
    }
}
