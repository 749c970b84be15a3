/*
 * Static logging front end. The one-argument log writes straight to Android's log under the fixed
 * tag "DebugLog". Every other method hands a level, a tag, an optional throwable and a message to
 * Logger3.write. Methods taking varargs run the message through Logger3.format first, and the
 * others pass it unchanged.
 */
package app.selfupdate;

import android.util.Log;

/**
 * Static debug logging to Android's log, written as {@link Logger3} writes it.
 * The tag is a name or a class (its simple name); a message with arguments is formatted with
 * String.format; a throwable is written with its stack trace.
 */
public final class DebugLog {

    /** Whether debug logging is on (the "DebugLog" tag is loggable at DEBUG). */
    public static boolean isEnabled() {
        // None of the methods in this class check this themselves, so a caller that wants to skip
        // logging must ask first.
        return Log.isLoggable("DebugLog", Log.DEBUG);
    }

    private DebugLog() {
    }

    /** Writes the message under the tag "DebugLog". */
    public static void log(String message) {
        // Unlike every other method here, this bypasses Logger3 and always uses the fixed tag.
        Log.d("DebugLog", message);
    }

    public static void debugFormatted(Object tag, String message, Object... args) {
        Logger3.write(Log.DEBUG, tag, null, Logger3.format(message, args));
    }

    public static void log(Object tag, String message, Object... args) {
        Logger3.write(Log.DEBUG, tag, null, Logger3.format(message, args));
    }

    public static void logFormat(Object tag, String message) {
        // No formatting is applied despite the name; the message is written exactly as given.
        Logger3.write(Log.DEBUG, tag, null, message);
    }

    public static void info(Object tag, String message) {
        // Writes at DEBUG level, while the varargs overload below writes at INFO.
        Logger3.write(Log.DEBUG, tag, null, message);
    }

    public static void info(Object tag, String message, Object... args) {
        Logger3.write(Log.INFO, tag, null, Logger3.format(message, args));
    }

    public static void warn(Object tag, String message) {
        Logger3.write(Log.WARN, tag, null, message);
    }

    public static void warn(Object tag, String message, Object... args) {
        Logger3.write(Log.WARN, tag, null, Logger3.format(message, args));
    }

    public static void logWarning(Object tag, String message, Object... args) {
        Logger3.write(Log.WARN, tag, null, Logger3.format(message, args));
    }

    public static void warnFormatted(Object tag, String message, Object... args) {
        Logger3.write(Log.WARN, tag, null, Logger3.format(message, args));
    }

    public static void warnWithCause(Object tag, String message, Throwable error) {
        // The throwable is passed along so its stack trace is written together with the message.
        Logger3.write(Log.WARN, tag, error, message);
    }

    public static void error(Object tag, String message) {
        Logger3.write(Log.ERROR, tag, null, message);
    }

    public static void logError(Object tag, Throwable error, String message, Object... args) {
        // The arguments are formatted into the message, and the error is passed to Logger3
        // separately.
        Logger3.write(Log.ERROR, tag, error, Logger3.format(message, args));
    }

    public static void logException(Object tag, String message, Throwable error) {
        Logger3.write(Log.ERROR, tag, error, message);
    }
}
