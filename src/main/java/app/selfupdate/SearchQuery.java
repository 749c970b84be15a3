/*
 * Gives each query its own ten-slot scope over the injector, made at construction.
 */
package app.selfupdate;

/** A bootstrap search's query with the scope its services are resolved in. */
public final class SearchQuery {
    public final ScopeState scope;
    public final ViewerContext2 query;

    public SearchQuery(Injector injector, ViewerContext2 query) {
        this.scope = new ScopeState(10, injector);
        this.query = query;
    }
}
