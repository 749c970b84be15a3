/*
 * Wraps the given injector in a new ScopeState, and the cache's services are looked up in that
 * scope.
 */
package app.selfupdate;

/** The cache of feed items the pinned-items screen shows. Its services resolve in {@link #injector}. */
public final class FeedCache {
    public final ScopeState injector;

    public FeedCache(Injector injector) {
        this.injector = new ScopeState(1, injector);
    }
}
