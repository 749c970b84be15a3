/*
 * Logs one timed upload or transcode step: as a plain event, or, when an exception is given, as an
 * exception event that carries the values as text.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs an upload or transcode event with its parameters, the clock time and its duration.
 */
public final class EventLogger4 {
    public static void log(Clock5 clock, String message, Map params, Exception exception, long duration) {
        // Copied so the caller's map is left alone; a "duration" key in params is overwritten.
        Map<String, Object> values = new HashMap<>(params);
        values.put("duration", duration);
        // A fresh logger for each call, with no extras, which adds the clock's time.
        EventLogger logger = new EventLogger((Map<String, Object>) null, clock);
        if (exception == null) {
            logger.logEventWithData(message, values);
        } else {
            logger.logException(message, values.toString(), exception);
        }
    }
}
