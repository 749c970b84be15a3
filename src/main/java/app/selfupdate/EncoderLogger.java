/*
 * Wraps android.util.Log with one static method each for debug, info and warn. All of them pass
 * through write, which turns the tag into a name and appends any throwable's stack trace before
 * printing.
 */
package app.selfupdate;

import android.util.Log;

import java.util.Locale;

/**
 * Static logging of the video encoder to Android's log. The tag is a name or a class (its simple
 * name); a message with arguments is formatted with String.format; a warning carries the
 * throwable (or null) that caused it, written with its stack trace.
 */
public final class EncoderLogger {

    private EncoderLogger() {
    }

    public static void debug(Object tag, String message, Object... args) {
        write(Log.DEBUG, tag, null, format(message, args));
    }

    public static void info(Object tag, String message, Object... args) {
        write(Log.INFO, tag, null, format(message, args));
    }

    public static void warn(Object tag, Throwable error, String message, Object... args) {
        write(Log.WARN, tag, error, format(message, args));
    }

    /**
     * Formats only when arguments are given, so a message with a literal percent sign and no
     * arguments is logged as is. Locale.US keeps number formatting the same on every device.
     */
    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(Locale.US, message, args);
    }

    private static void write(int priority, Object tag, Throwable error, String message) {
        // A Class tag gives its simple name and anything else gives its String.valueOf, so a null
        // tag logs under "null".
        String name = tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
        Log.println(priority, name, error == null ? message : message + "\n" + Log.getStackTraceString(error));
    }
}
