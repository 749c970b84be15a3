package app.selfupdate;

import com.facebook.auth.viewercontext.ViewerContext;

/**
 * Services and viewer of one search bootstrap run: the entity store, query runners and loggers
 * resolve in {@link #scopeState}; {@link #viewerContext} is the viewer the results are for.
 */
public final class SearchDeps {
    public final ScopeState scopeState;
    public ViewerContext viewerContext;

    public SearchDeps(Injector provider, Object searchContext) {
        this.scopeState = new ScopeState(10, provider);
    }
}
