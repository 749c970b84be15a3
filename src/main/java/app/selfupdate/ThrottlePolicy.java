/*
 * Holds two live stream limits, read from the config store once when create runs; later changes in
 * the store do not reach an existing policy.
 */
package app.selfupdate;

/**
 * How often a live stream may change its bitrate and how high it may go (service 8830), from the
 * app's config store.
 */
public final class ThrottlePolicy {
    public static final String MIN_INTERVAL_KEY = "live_bitrate_min_interval_ms";
    public static final String MAX_BITRATE_KEY = "live_bitrate_max_kbps";

    public final long minIntervalMs;
    public final int maxBitrateKbps;

    public ThrottlePolicy(long minIntervalMs, int maxBitrateKbps) {
        this.minIntervalMs = minIntervalMs;
        this.maxBitrateKbps = maxBitrateKbps;
    }

    public static ThrottlePolicy create(Injector injector) {
        // Passes 1000 and 4000 to getInt as the defaults for the interval in milliseconds and the
        // bitrate in kbps.
        AppConfigStore store = (AppConfigStore) ServiceLocator.lookup(-1, 9875, injector);
        return new ThrottlePolicy(store.getInt(MIN_INTERVAL_KEY, 1000), store.getInt(MAX_BITRATE_KEY, 4000));
    }
}
