/*
 * One shared instance serves every caller whatever injector is passed in, so its state and exit
 * reason are shared across all users. Every log call builds an EventLogger stamped with the
 * current state and sends it at once. endSession logs both values, then marks the state ended.
 */
package surfaces;

import app.selfupdate.EventLogger;
import app.selfupdate.Injector;

import java.util.Map;

/**
 * Logs the confirmation screen's analytics: a session with a state and an exit reason, its
 * events and counters, each as event confirmation_ and its name.
 */
public class AnalyticsLogger {
    /**
     * Built with a null injector; the constructor reads no argument.
     */
    private static final AnalyticsLogger INSTANCE = new AnalyticsLogger(null);

    private String state = "none";
    private String exitReason;

    public AnalyticsLogger(Injector injector) {
    }

    public static AnalyticsLogger getInstance(Injector injector) {
        return INSTANCE;
    }

    public static void setState(AnalyticsLogger logger, String state) {
        logger.state = state;
    }

    public static void logEvent(AnalyticsLogger logger, String name, String contactpointType, Map params) {
        // The state is read when the event is logged, so events after a setState carry the new
        // state.
        EventLogger event = new EventLogger("confirmation_" + name).putString("state", logger.state);
        if (contactpointType != null) {
            event.putString("contactpoint_type", contactpointType);
        }
        if (params != null) {
            event.params.putAll(params);
        }
        event.log();
    }

    public void logScreenEvent(Integer event, String contactpointType, Map params) {
        logEvent(this, ConfirmEventNames.getName(event), contactpointType, params);
    }

    /**
     * For example, source sms gives the event confirmation_skipped_sms with no extra params.
     */
    public void logSkipped(String source, String contactpointType) {
        logEvent(this, "skipped_" + source, contactpointType, null);
    }

    public void logCounter(String name, Map params) {
        logEvent(this, name, null, params);
    }

    public void setExitReason(String reason) {
        this.exitReason = reason;
    }

    public void endSession() {
        // exitReason is null until setExitReason is called, and it is not cleared when the session
        // ends. Any later events carry the state ended.
        new EventLogger("confirmation_session_end").putString("state", state).putString("exit_reason", exitReason).log();
        state = "ended";
    }
}
