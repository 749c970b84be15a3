package app.selfupdate;

/**
 * Gate values are read once in the constructor. The fields are public and not final.
 */
public final class FreshFeedConfig {
    private final ExperimentGate config;

    public boolean prefetchEnabled;     // 285009734800050L
    public int maxPageSize;             // 566484711573084L
    public boolean sponsoredEnabled;    // 285009734931123L
    public boolean cacheEnabled;        // 285009734996660L
    public boolean refreshPending;      // 907000171L
    public boolean includeTracking;     // 907000172L
    public int edgeConfig;              // 907000173L

    public FreshFeedConfig(Injector ctx) {
        this.config = ExperimentProvider.get(ctx);
        this.prefetchEnabled = ((GatekeeperStore) config).getBoolean(285009734800050L);
        // Falls back to 25600 when the store has no value for this key.
        this.maxPageSize = ((GatekeeperStore) config).getInt(566484711573084L, 25600);
        this.sponsoredEnabled = ((GatekeeperStore) config).getBoolean(285009734931123L);
        this.cacheEnabled = ((GatekeeperStore) config).getBoolean(285009734996660L);
        // Ad signals are read again before the stored feed is loaded.
        this.refreshPending = ((GatekeeperStore) config).getBoolean(907000171L);
        // Sponsor data of render edges keeps its tracking.
        this.includeTracking = ((GatekeeperStore) config).getBoolean(907000172L);
        // How ads channel edges become client edges (ClientEdgeFactory options).
        this.edgeConfig = ((GatekeeperStore) config).getInt(907000173L, 0);
    }

    /** Client-side injected units are marked for debugging (setting). */
    public final boolean enabled = AppConfigStore.getInstance().isEnabled("feed_injection_debug_enabled");
}
