/*
 * Every logging method ends in the event's own log call, so the variants differ only in marking.
 * The immediate mark is the string flag upload_this_event_now, set either when the event is made
 * or just before it is logged. log delegates to logEvent, so overriding logEvent changes both.
 */
package app.selfupdate;

/**
 * Logs filled-in {@link LoggingEvent}s of the video and feed code.
 */
public class AnalyticsLogger2 {

    public final AnalyticsLoggerFactory factory;

    public AnalyticsLogger2(AnalyticsLoggerFactory factory) {
        this.factory = factory;
    }

    public void logEvent(LoggingEvent event) {
        event.log();
    }

    public void log(LoggingEvent event) {
        logEvent(event);
    }

    /** Logs the event marked to be uploaded at once. */
    public void logEventImmediately(LoggingEvent event) {
        event.putString("upload_this_event_now", "true");
        event.log();
    }

    public void logLiveEvent(LoggingEvent event) {
        event.log();
    }

    /** A new event to fill in; one marked immediate is uploaded at once when logged. */
    public AnalyticsEvent3 newEvent(String name, boolean immediate) {
        AnalyticsEvent3 event = new AnalyticsEvent3(name);
        if (immediate) {
            event.putString("upload_this_event_now", "true");
        }
        return event;
    }
}
