/*
 * Keeps a scope over the injector and reads prefetch settings from the config store through it.
 */
package app.selfupdate;

/**
 * The settings of resource prefetching, read from the app's config: the refresh interval (key
 * 569542728354043) and whether prefetches may use a metered network
 * ({@code dod_prefetch_on_metered}).
 */
public final class PrefetchConfig {
    public final ScopeState injector;

    public PrefetchConfig(Injector injector) {
        this.injector = new ScopeState(1, injector);
    }

    public boolean prefetchOnMetered() {
        // The store is looked up on every call rather than cached, so a changed value applies to
        // the next check.
        return ((AppConfigStore) ServiceLocator.get(0, 9875, injector)).isEnabled("dod_prefetch_on_metered");
    }
}
