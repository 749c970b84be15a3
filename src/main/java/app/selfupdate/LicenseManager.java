/*
 * Holds a query executor and a clock for callers, and offers one static logging helper that reads
 * the manager's injector.
 */
package app.selfupdate;

/**
 * Fetches DRM licences for the video player through GraphQL, and logs how each fetch went.
 */
public final class LicenseManager {
    public static volatile LicenseManager instance;

    private final InjectorLike injector;
    public final LicenseProvider queryExecutor;
    public final TimeSource clock;

    public LicenseManager(InjectorLike injector, LicenseProvider queryExecutor, TimeSource clock) {
        this.injector = injector;
        this.queryExecutor = queryExecutor;
        this.clock = clock;
    }

    /** Logs one licence fetch: the key, whether it succeeded and how long it took. */
    public static void logLicenseFetch(LicenseManager manager, String key, boolean success, long durationMs) {
        // Each call looks up the logger and starts a new event; the three fields go onto it, and
        // log is called last, after all of them are set.
        EventLogger event = ((AnalyticsLogger5) ServiceLocator.get(2, 34199, manager.injector)).newEvent("video_license_fetch");
        event.putString("license_key", key);
        event.putBoolean("success", success);
        event.putLong("duration_ms", durationMs);
        event.log();
    }
}
