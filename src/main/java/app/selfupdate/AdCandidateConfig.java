/*
 * Both flags are read from the gatekeeper store once, in the constructor, so later store changes
 * show only in a new instance.
 */
package app.selfupdate;

/**
 * Whether the feed's ads are deduplicated (service 11228), and whether that check runs eagerly, as
 * each ad is taken for the feed. Read once from the config store.
 */
public final class AdCandidateConfig {
    /**
     * Gatekeeper keys of the two flags, read by number; their meaning lives in the store.
     */
    static final long VALIDATION = 907000231L;
    static final long EAGER_VALIDATION = 907000232L;

    public final boolean enabled;
    public final boolean eagerValidationEnabled;
    /** Ads are checked and logged but none is held back (nothing sets it). */
    public boolean dryRun;

    public AdCandidateConfig(Injector injector) {
        GatekeeperStore config = (GatekeeperStore) ServiceLocator.lookup(-1, 9875, injector);
        this.enabled = config.getBoolean(VALIDATION);
        this.eagerValidationEnabled = config.getBoolean(EAGER_VALIDATION);
    }
}
