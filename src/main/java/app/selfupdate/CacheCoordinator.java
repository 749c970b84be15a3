/*
 * Builds its own ScopeState from the injector at construction and exposes it as a final field.
 */
package app.selfupdate;

/**
 * The scope the feed cache writer of background results is looked up in.
 */
public final class CacheCoordinator {
    public final ScopeState scope;

    public CacheCoordinator(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }
}
