/*
 * Builds the fetch parameters for the tray's three fetch causes (loading the UI, background
 * prefetch and pull to refresh) once per instance. Each set reads the TTL from the config provider
 * as the constructor runs, so an existing instance keeps the TTLs it was built with. The fallback
 * parameters and fallback state start null and are assigned from outside. The state observer gets
 * a reference to this instance.
 */
package app.selfupdate;

/**
 * Holds the three fixed fetch parameter sets for the story tray; each one takes its TTL from the
 * config provider once, at construction.
 */
public final class StoriesTrayFetchConfigs extends AbstractEmitter {
    private final TrayConfigProvider configProvider;
    public FetchParams fallbackParams;
    public FetchState fallbackState;
    /**
     * Field initializers run before the constructor body, so the observer receives this instance
     * before the provider and the three parameter sets are assigned.
     */
    public final TrayStateObserver stateObserver = new TrayStateObserverImpl(this);
    public final InjectProvider lazyProvider;
    public final FetchParams loadUiParams;
    public final FetchParams prefetchParams;
    public final FetchParams pullToRefreshParams;

    public StoriesTrayFetchConfigs(Injector injector, TrayConfigProvider trayConfigProvider) {
        this.lazyProvider = ModuleBindingProvider.of(41117, injector);
        this.configProvider = trayConfigProvider;
        // Load UI and pull to refresh share the "scrolling" pagination source, and prefetch uses
        // "prefetch"; all three report the "story_surface" fetch surface.
        this.loadUiParams = new FetchParams("load_ui", trayConfigProvider.getTtl(), null, "story_surface", "scrolling");
        this.prefetchParams = new FetchParams("prefetch_while_app_in_background", this.configProvider.getTtl(), null, "story_surface", "prefetch");
        this.pullToRefreshParams = new FetchParams("pull_to_refresh", this.configProvider.getTtl(), null, "story_surface", "scrolling");
    }
}
