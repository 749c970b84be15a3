/*
 * Creates a ten-slot scope on the given injector at construction and pairs it with the search
 * context, so each instance has its own scope.
 */
package app.selfupdate;

/**
 * Services and query of one search bootstrap run: the entity store, query runners and loggers
 * resolve in {@link #scopeState}; {@link #viewerContext} is the search query (the search screen's
 * context) the results are for.
 */
public final class SearchDeps {
    public final ScopeState scopeState;
    public final ViewerContext2 viewerContext;

    public SearchDeps(Injector provider, ViewerContext2 searchContext) {
        this.scopeState = new ScopeState(10, provider);
        this.viewerContext = searchContext;
    }
}
