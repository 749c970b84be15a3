/*
 * Bundles the GraphQL query executor with a validator built on the error reporter, both taken from
 * the given injector.
 */
package app.selfupdate;

public final class MinutiaeDataSources {
    public final GraphQLQueryExecutor queryExecutor;
    public final MinutiaeValidator validator;

    public MinutiaeDataSources(InjectorLike injectorLike) {
        this.queryExecutor = GraphQLQueryExecutor.getInstance(injectorLike);
        this.validator = new MinutiaeValidator(FbErrorReporterImpl.getInstance(injectorLike));
    }
}
