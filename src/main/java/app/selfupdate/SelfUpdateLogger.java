/*
 * Sends self-update events to the event logger with the current session id attached, and passes
 * errors on to the error reporter. One session id lives per logger until resetSession replaces it,
 * so every event logged in between shares it.
 */
package app.selfupdate;

import com.facebook.appupdate.ReleaseInfo;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Logger of the self-update screens: events carry the screen session, which a new prompt resets;
 * errors are soft-reported.
 */
public final class SelfUpdateLogger implements UpdateLogger {
    private final EventLogger events;
    private final ErrorReporter errorReporter;
    /**
     * Public and mutable; each logger instance starts with its own random UUID.
     */
    public String sessionId = UUID.randomUUID().toString();

    public SelfUpdateLogger(Injector injector, ErrorReporter errorReporter) {
        this.events = new EventLogger(injector);
        this.errorReporter = errorReporter;
    }

    public final void resetSession() {
        this.sessionId = UUID.randomUUID().toString();
    }

    public final void logEvent(String eventName, JSONObject extras) {
        Map<String, Object> values = JsonFields.toMap(extras);
        // Put after the extras are copied, so a session_id key in the extras is overwritten.
        values.put("session_id", this.sessionId);
        this.events.logEventWithData(eventName, values);
    }

    /**
     * Logs an event of the given type ("click", "impression", ...) against the release.
     */
    public final void logEventWithRelease(String eventName, ReleaseInfo releaseInfo, JSONObject extras, String eventType) {
        Map<String, Object> values = JsonFields.toMap(extras);
        // The same rule holds here: these keys replace extras of the same name, and with a null
        // release package_name and version_code stay as the extras had them.
        values.put("session_id", this.sessionId);
        values.put("event_type", eventType);
        if (releaseInfo != null) {
            values.put("package_name", releaseInfo.packageName);
            values.put("version_code", releaseInfo.versionCode);
        }
        this.events.logEventWithData(eventName, values);
    }

    public final void logError(String category, String message) {
        this.errorReporter.softReport(category, message);
    }
}
