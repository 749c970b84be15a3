/*
 * Builds default feed execution params and keeps a ScopeState made from the injector.
 */
package app.selfupdate;

/**
 * Makes the execution params of queries that need nothing special.
 */
public class QueryExecutionParamsFactory {
    public final ScopeState scope;

    public QueryExecutionParamsFactory(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }

    public QueryExecutionParams createDefault() {
        QueryExecutionParams params = new QueryExecutionParams();
        // Every other field keeps its default, so applyTo later omits client_query_id and locale.
        params.hackQueryContext = "feed";
        return params;
    }
}
