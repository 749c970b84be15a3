/*
 * The instance defaults all write at debug level under the given tag, and the key/value forms
 * format through describe first. The static forms route through the logger's two-argument log, so
 * an implementation that overrides it redirects all of them. The static variants after logEvent
 * only forward to it.
 */
package app.selfupdate;

import android.util.Log;

/**
 * Debug trace of the story loading code: a tag, a message and key/value pairs, written to
 * Android's log. The static forms take the logger first and skip a null logger; a null key ends
 * the pairs.
 */
public interface AnalyticsLogger4 extends AnalyticsEvent {

    default void log(String tag, String message) {
        Log.d(tag, message);
    }

    default void logCall(String tag, String message) {
        Log.d(tag, message);
    }

    default void logStep(String tag, String message) {
        Log.d(tag, message);
    }

    default void logCallWithArgs(String tag, String message, Object... keyValues) {
        Log.d(tag, describe(message, keyValues));
    }

    default void logEvent(String tag, String message, Object... keyValues) {
        Log.d(tag, describe(message, keyValues));
    }

    default void logWithKey(String tag, String message, Object... keyValues) {
        Log.d(tag, describe(message, keyValues));
    }

    default void logWithTwoKeys(String tag, String message, Object... keyValues) {
        Log.d(tag, describe(message, keyValues));
    }

    static void log(AnalyticsLogger4 logger, String tag, String message) {
        if (logger != null) {
            logger.log(tag, message);
        }
    }

    static void logEvent(AnalyticsLogger4 logger, String tag, String message, Object... keyValues) {
        // A null logger makes the call a no-op, and describe then never runs.
        if (logger != null) {
            logger.log(tag, describe(message, keyValues));
        }
    }

    static void logWithValue(AnalyticsLogger4 logger, String tag, String message, Object... keyValues) {
        logEvent(logger, tag, message, keyValues);
    }

    static void logWithKeys(AnalyticsLogger4 logger, String tag, String message, Object... keyValues) {
        logEvent(logger, tag, message, keyValues);
    }

    static void logTransition(AnalyticsLogger4 logger, String tag, String message, Object... keyValues) {
        logEvent(logger, tag, message, keyValues);
    }

    static void logKeyValue(AnalyticsLogger4 logger, String tag, String message, Object... keyValues) {
        logEvent(logger, tag, message, keyValues);
    }

    /** The message followed by " key=value" for each pair, up to the first null key. */
    static String describe(String message, Object... keyValues) {
        StringBuilder sb = new StringBuilder(message);
        // Stops at the first null key and at a key with no value: ("load", "id", 7, "n") gives
        // "load id=7", and ("load", null, 1, "id", 7) gives just "load".
        for (int i = 0; i + 1 < keyValues.length && keyValues[i] != null; i += 2) {
            // Values go through StringBuilder.append, so a null value prints as null.
            sb.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        return sb.toString();
    }
}
