/*
 * Combines event creation, module event logging and two static helpers for declarative components.
 * createContext pairs a component with the screen listening to it, and the static logEvent
 * forwards a value change through that pair. The default debug log formats its pairs through
 * AnalyticsLogger4.describe, so its rule of stopping at the first null key holds here too.
 */
package app.selfupdate;

import java.util.Map;

/**
 * Hands out named analytics events, logs module events, and writes debug traces of the feed
 * storage code (tag, message and key/value pairs) to Android's log.
 */
public interface AnalyticsLogger {

    EventLogger newEvent(String name);

    EventLogger getEvent(String name);

    /** Logs an event of that name for the module, with the video id and extras when given. */
    void logEvent(String videoId, String eventName, String module, Map<String, ?> extras);

    /** Writes a debug trace: the message with its key/value pairs. */
    default void log(String tag, String message, Object... keyValues) {
        android.util.Log.d(tag, AnalyticsLogger4.describe(message, keyValues));
    }

    /** The handle a declarative component reports its value changes through. */
    static LoggerHandle createContext(ConfigParams component, MapListener screen) {
        return new LoggerHandle(component, screen);
    }

    /** Reports the component's new value to its screen (none: nothing). */
    static void logEvent(LoggerHandle handle, Object value) {
        if (handle.screen != null) {
            handle.screen.onValueChanged(handle.component, value);
        }
    }
}
