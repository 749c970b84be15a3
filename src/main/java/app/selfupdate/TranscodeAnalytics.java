/*
 * Lazily creates one shared step logger around a clock from the service locator; each logged step
 * becomes one event carrying the media id, library, step, elapsed time and, when present, the
 * error.
 */
package app.selfupdate;

/**
 * Writes the steps of video transcodes to the event log, timed by the app's clock; one per
 * application.
 */
public final class TranscodeAnalytics {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile TranscodeAnalytics instance;
    private final Clock2 clock;

    private TranscodeAnalytics(Clock2 clock) {
        this.clock = clock;
    }

    /**
     * Only the injector of the call that creates the instance is used; later injectors are
     * ignored.
     */
    public static TranscodeAnalytics getInstance(Injector injector) {
        if (instance == null) {
            synchronized (TranscodeAnalytics.class) {
                if (instance == null) {
                    instance = new TranscodeAnalytics((Clock2) ServiceLocator.lookup(-1, 33585, injector));
                }
            }
        }
        return instance;
    }

    public long now() {
        return clock.now();
    }

    /** Writes one step of a transcode: what it was for, how long it took and, when it failed, why. */
    public void logStep(String type, String mediaId, String library, String step, long startedAt, Throwable error) {
        EventLogger event = new EventLogger(type);
        event.putString("media_id", mediaId);
        event.putString("library", library);
        event.putString("step", step);
        // Clamped at zero, so a start later than now logs 0; started at 1000 with now at 1250, it
        // logs 250.
        event.putLong("duration_ms", Math.max(0L, clock.now() - startedAt));
        if (error != null) {
            event.putString("error", String.valueOf(error));
        }
        event.log();
    }
}
