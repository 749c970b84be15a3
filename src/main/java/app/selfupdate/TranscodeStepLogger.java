/*
 * Binds a media id, library and event type once, then times steps by pairing begin with end on the
 * shared analytics clock.
 */
package app.selfupdate;

/** Logs the steps of one segment transcode through the transcode analytics, each with its duration. */
public final class TranscodeStepLogger {
    private final TranscodeAnalytics analytics;
    private final String type;
    private final String mediaId;
    private final String library;
    /**
     * Zero until begin runs, so calling end without begin logs the clock's whole current value as
     * the duration; a second end reuses the same start.
     */
    private long startedAt;

    public TranscodeStepLogger(TranscodeAnalytics analytics, String type, String mediaId, String library) {
        this.analytics = analytics;
        this.type = type;
        this.mediaId = mediaId;
        this.library = library;
    }

    public void begin() {
        startedAt = analytics.now();
    }

    public void end(String step, Throwable error) {
        analytics.logStep(type, mediaId, library, step, startedAt, error);
    }
}
