/*
 * Formats feed debug entries and writes them to the Android log. Most public methods build a
 * message and pass it, with optional key-value pairs, to write, which joins them through describe
 * and logs at debug level. logWarning and logError go to warning and error level instead. The many
 * same-shaped methods differ only in how many pairs they pass.
 */
package app.selfupdate;

import android.util.Log;

/**
 * The feed's debug log (service 41610): each entry is a tag, a message and key-value details,
 * written to the Android log.
 */
public class FeedLogger {
    static String describe(Object message, Object... keyValues) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        // Reads the extras in pairs. The i + 1 < length test drops a trailing item that has no
        // partner, a pair whose key is null is left out, and a null value prints as null. For
        // example, ("load", "type", "news", null, "x") gives "load type=news".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i] != null) {
                sb.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
            }
        }
        return sb.toString();
    }

    private void write(String tag, Object message, Object... keyValues) {
        Log.d(tag, describe(message, keyValues));
    }

    public void log(String tag, String message) {
        write(tag, message);
    }

    public void logMessage(String tag, String message) {
        write(tag, message);
    }

    public void logMessage(String tag, String event, String message) {
        write(tag, event + ": " + message);
    }

    public void logWarning(String tag, String message) {
        // This bypasses describe and write, so the message goes to the warning level exactly as
        // given.
        Log.w(tag, message);
    }

    public void logError(String tag, String message, String detail) {
        // Logs at error level with the detail as one pair, for example "failed detail=timeout".
        Log.e(tag, describe(message, "detail", detail));
    }

    public void logWithArg(String tag, String message, String arg) {
        // The argument is appended to the message after a space rather than logged as a pair.
        write(tag, message + " " + arg);
    }

    public void logWithTitle(String tag, String title, String message) {
        // Joins the title and message with ": " into one message that has no pairs.
        write(tag, title + ": " + message);
    }

    public void logDetail(String tag, String message, String key, String value) {
        write(tag, message, key, value);
    }

    public void logKeyValue(String tag, String message, String key, String value) {
        write(tag, message, key, value);
    }

    public void logWithValue(String tag, String message, String key, String value) {
        write(tag, message, key, value);
    }

    public void logValue(String tag, String message, String value) {
        write(tag, message, value);
    }

    public void logPrimed(String tag, String message, String key, String value) {
        write(tag, message, key, value);
    }

    public void logDetails(String tag, String message, String key1, String value1, String key2, String value2) {
        write(tag, message, key1, value1, key2, value2);
    }

    public void logKeyValues(String tag, String message, String key1, String value1, String key2, String value2) {
        write(tag, message, key1, value1, key2, value2);
    }

    public void logWithValues(String tag, String message, String key1, String value1, String key2, String value2) {
        write(tag, message, key1, value1, key2, value2);
    }

    public void logEdge(String tag, String message, String key1, String value1, String key2, String value2,
            String key3, String value3, String key4, String value4, String key5, String value5) {
        write(tag, message, key1, value1, key2, value2, key3, value3, key4, value4, key5, value5);
    }

    /** Logs a network event of the fetch. */
    public void logState(String tag, NetworkLogEvent event) {
        write(tag, event.getName());
    }

    public void logTag(String tag, String name) {
        write(tag, name);
    }

    /** Logs a named feed event with up to four key-value details (null keys are left out). */
    public static void logEvent(FeedLogger logger, String tag, Object event, String key1, String value1, String key2,
            String value2, String key3, String value3, String key4, String value4) {
        logger.write(tag, event, key1, value1, key2, value2, key3, value3, key4, value4);
    }

    public static void logWithMessage(FeedLogger logger, String tag, NetworkLogEvent event, String key1, String value1,
            String key2, String value2, String key3, String value3, String key4, String value4) {
        logger.write(tag, event.getName(), key1, value1, key2, value2, key3, value3, key4, value4);
    }
}
