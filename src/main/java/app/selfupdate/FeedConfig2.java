/*
 * Captures the impression logging flags from the config store at construction, after the
 * FeedExperimentFlags base has read its own. from returns the shared instance through the service
 * locator rather than building a new one.
 */
package app.selfupdate;

/**
 * Feed unit impression logging config (service 41633): whether units are logged, which policy
 * picks them (live, or a per-mille sample of unit ids) and which unit fields are read. Read once
 * from the config store.
 */
public final class FeedConfig2 extends FeedExperimentFlags {
    static final long ENABLED = 907000111L;
    static final long USE_LIVE = 907000112L;
    static final long SAMPLING_RATE = 907000113L;
    static final long TRACKING = 907000114L;
    static final long FORCE_LOGGING = 907000115L;
    static final long TITLE_ENABLED = 907000116L;

    public final boolean enabled;
    public final boolean useLive;
    /** Units logged per thousand ids. */
    public final int samplingRate;
    public final boolean tracking;
    public final boolean forceLoggingEnabled;
    public final boolean titleEnabled;

    public FeedConfig2(GatekeeperStore config) {
        super(config);
        this.enabled = config.getBoolean(ENABLED);
        this.useLive = config.getBoolean(USE_LIVE);
        // Defaults to 10 per thousand, so with the key unset about one unit id in a hundred is
        // logged.
        this.samplingRate = config.getInt(SAMPLING_RATE, 10);
        this.tracking = config.getBoolean(TRACKING);
        this.forceLoggingEnabled = config.getBoolean(FORCE_LOGGING);
        this.titleEnabled = config.getBoolean(TITLE_ENABLED);
    }

    public static FeedConfig2 from(Injector injector) {
        return (FeedConfig2) ServiceLocator.lookup(-1, 41633, injector);
    }
}
