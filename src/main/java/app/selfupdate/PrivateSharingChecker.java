/*
 * Reads one boolean flag, keyed by PRIVATE_SHARING, from a store the injector gives; the store is
 * fetched once at construction and the flag on each call.
 */
package app.selfupdate;

/**
 * Whether the user's account can share privately to the feed (service 8776).
 */
public final class PrivateSharingChecker {
    static final long PRIVATE_SHARING = 907000183L;

    private final GatekeeperStore config;

    public PrivateSharingChecker(Injector injector) {
        this.config = ExperimentProvider.get(injector);
    }

    public boolean isEnabled() {
        return config.getBoolean(PRIVATE_SHARING);
    }
}
