/*
 * Binds an injector at construction; each get does a fresh lookup through
 * GraphQLQueryExecutor.getInstance and caches nothing.
 */
package app.selfupdate;

/**
 * Gives the GraphQL query executor of its injector's scope.
 */
public final class GraphQLServiceFactory {
    public final InjectorLike injector;

    public GraphQLServiceFactory(InjectorLike injector) {
        this.injector = injector;
    }

    public GraphQLQueryExecutor get() {
        return GraphQLQueryExecutor.getInstance(injector);
    }
}
