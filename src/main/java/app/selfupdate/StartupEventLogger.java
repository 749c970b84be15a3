/*
 * Writes start-up events as annotations on one QuickPerformanceLogger marker; each event number
 * gets its own key, e.g. event 3 goes under startup_event_3.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/** Notes the feed's start-up events on the cold start marker. */
public final class StartupEventLogger {
    private final QuickPerformanceLogger qpl;
    private final int markerId;

    public StartupEventLogger(QuickPerformanceLogger qpl, int markerId) {
        this.qpl = qpl;
        this.markerId = markerId;
    }

    /** Annotates the event's value (and its detail, when given) while the marker runs. */
    public static void logEvent(StartupEventLogger logger, int event, int value, String detailKey, String detail) {
        // Nothing is written while the marker is not running, so events before its start or after
        // its end are dropped.
        if (!logger.qpl.isMarkerOn(logger.markerId)) {
            return;
        }
        logger.qpl.markerAnnotate(logger.markerId, "startup_event_" + event, value);
        // The detail is written only when a key is given; a null detail under a key is still
        // passed on.
        if (detailKey != null) {
            logger.qpl.markerAnnotate(logger.markerId, detailKey, detail);
        }
    }
}
