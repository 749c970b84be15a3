/*
 * Logs update library events through one EventLogger without extras or a clock, so no time value
 * is added. JSON extras become map values through JsonFields.toMap.
 */
package app.selfupdate;

import com.facebook.appupdate.ReleaseInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * Event log of the update library: each event is logged with its JSON extras as values.
 */
public class EventLogger3 {
    /**
     * The cast picks the extras-and-clock constructor; passing both as null gives an empty logger.
     */
    private final EventLogger events = new EventLogger((Map<String, Object>) null, null);

    public static void record(EventLogger3 logger, String eventName, JSONObject extras) {
        logger.logEvent(eventName, extras);
    }

    public void logEvent(String eventName, JSONObject extras) {
        this.events.logEventWithData(eventName, JsonFields.toMap(extras));
    }

    /**
     * Logs a step of an operation with the release it updates to; stepType is "task_start" or
     * "task_success".
     */
    public void logStep(String eventName, ReleaseInfo releaseInfo, JSONObject params, String stepType) {
        Map<String, Object> values = JsonFields.toMap(params);
        // Put after the params, so these keys win over params entries of the same name.
        values.put("step_type", stepType);
        values.put("package_name", releaseInfo.packageName);
        values.put("version_code", releaseInfo.versionCode);
        this.events.logEventWithData(eventName, values);
    }

    public void logException(String eventName, JSONObject extras, Throwable error) {
        // The JSON extras travel as their text in the data value; null extras give null data.
        this.events.logException(eventName, extras == null ? null : extras.toString(), error);
    }
}
