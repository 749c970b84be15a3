/*
 * Writes log lines to Android's log through one path. Each public method picks a priority, formats
 * the message with its arguments when it has any, and calls write, which names the tag and appends
 * any stack trace. Many methods share a signature and differ only in name. Only three priorities
 * are ever written: DEBUG, WARN and ERROR.
 */
package app.selfupdate;

import android.util.Log;

import java.util.Locale;

/**
 * Static logging to Android's log.
 * The tag is a name or a class (its simple name); a message with arguments is formatted with
 * String.format; a throwable is written with its stack trace.
 */
public class Logger3 {

    /** The logging level in force, as android.util.Log numbers it. */
    public static final Level instance = new Level();

    /** The logging level in force. */
    public static final class Level {
        /**
         * The level is fixed at DEBUG, and nothing here changes it.
         */
        public int getLevel() {
            return Log.DEBUG;
        }
    }

    /**
     * Protected, so only subclasses and this package can construct it; every logging member is
     * static anyway.
     */
    protected Logger3() {
    }

    public static void debug(Object tag, String message) {
        // The message is written as given, never passed through String.format.
        write(Log.DEBUG, tag, null, message);
    }

    public static void logDebug(Object tag, String message) {
        // Called with just a tag and a message, Java picks this overload over the varargs one, so
        // a "%" in the message stays as written.
        write(Log.DEBUG, tag, null, message);
    }

    public static void logDebug(Object tag, String message, Object... args) {
        write(Log.DEBUG, tag, null, format(message, args));
    }

    public static void debugFormatted(Object tag, String message, Object... args) {
        write(Log.DEBUG, tag, null, format(message, args));
    }

    public static void log(Object tag, String message) {
        write(Log.DEBUG, tag, null, message);
    }

    public static void log(Object tag, String message, Object... args) {
        write(Log.DEBUG, tag, null, format(message, args));
    }

    public static void logFormat(Object tag, String message, Object... args) {
        write(Log.DEBUG, tag, null, format(message, args));
    }

    public static void logFormatted(Object tag, String message, Object... args) {
        write(Log.DEBUG, tag, null, format(message, args));
    }

    public static void logMessage(Object tag, String message) {
        write(Log.DEBUG, tag, null, message);
    }

    public static void info(Object tag, String message) {
        // Info lines go out at DEBUG priority, not INFO, so they show up among debug lines.
        write(Log.DEBUG, tag, null, message);
    }

    public static void info(Object tag, String message, Object... args) {
        write(Log.DEBUG, tag, null, format(message, args));
    }

    public static void warn(Object tag, String message) {
        write(Log.WARN, tag, null, message);
    }

    public static void warn(Object tag, Throwable error, String message, Object... args) {
        // This takes the throwable first; its stack trace follows the formatted message.
        write(Log.WARN, tag, error, format(message, args));
    }

    public static void warn(Object tag, String message, Object... args) {
        write(Log.WARN, tag, null, format(message, args));
    }

    public static void logWarning(Object tag, String message) {
        write(Log.WARN, tag, null, message);
    }

    public static void logWarning(Object tag, String message, Object... args) {
        write(Log.WARN, tag, null, format(message, args));
    }

    public static void warnFormat(Object tag, String message, Throwable error) {
        // With a Throwable third argument, Java picks this overload before the varargs one. The
        // message is then written unformatted, followed by the stack trace.
        write(Log.WARN, tag, error, message);
    }

    public static void warnFormat(Object tag, String message, Object... args) {
        write(Log.WARN, tag, null, format(message, args));
    }

    public static void warnFormatted(Object tag, String message, Object... args) {
        write(Log.WARN, tag, null, format(message, args));
    }

    public static void logWarningFormat(Object tag, String message, Object... args) {
        write(Log.WARN, tag, null, format(message, args));
    }

    public static void softWarn(Object tag, String message, Throwable error) {
        // Written as a warning, not as an error, even though it carries a stack trace.
        write(Log.WARN, tag, error, message);
    }

    public static void logSoftError(Object tag, String message, Object... args) {
        // Despite its name, this writes at WARN priority, not ERROR.
        write(Log.WARN, tag, null, format(message, args));
    }

    public static void logWarningWithCause(Object tag, Throwable error, String message, Object... args) {
        write(Log.WARN, tag, error, format(message, args));
    }

    public static void warnFormattedWithThrowable(Object tag, Throwable error, String message, Object... args) {
        write(Log.WARN, tag, error, format(message, args));
    }

    public static void error(Object tag, String message, Throwable error) {
        // A call passing a throwable as the third argument picks this overload, so the throwable
        // becomes a stack trace rather than a format argument.
        write(Log.ERROR, tag, error, message);
    }

    public static void error(Object tag, Throwable error, String message, Object... args) {
        write(Log.ERROR, tag, error, format(message, args));
    }

    public static void error(Object tag, String message, Object... args) {
        write(Log.ERROR, tag, null, format(message, args));
    }

    public static void logError(Object tag, String message, Throwable error) {
        write(Log.ERROR, tag, error, message);
    }

    public static void logError(Object tag, Throwable error, String message, Object... args) {
        write(Log.ERROR, tag, error, format(message, args));
    }

    public static void logError(Object tag, String message, Object... args) {
        write(Log.ERROR, tag, null, format(message, args));
    }

    public static void errorFormatted(Object tag, Throwable error, String message, Object... args) {
        write(Log.ERROR, tag, error, format(message, args));
    }

    public static void logErrorWithCause(Object tag, Throwable error, String message, Object... args) {
        write(Log.ERROR, tag, error, format(message, args));
    }

    public static void logException(Object tag, String message, Throwable error) {
        write(Log.ERROR, tag, error, message);
    }

    public static void logException(Object tag, Throwable error, String message, Object... args) {
        write(Log.ERROR, tag, error, format(message, args));
    }

    public static void logThrowableFormatted(Object tag, Throwable error, String message, Object... args) {
        write(Log.ERROR, tag, error, format(message, args));
    }

    public static void logThrowable(Object tag, String message, Throwable error) {
        write(Log.ERROR, tag, error, message);
    }

    static String format(String message, Object... args) {
        // Example: format("%d ms", 5) gives "5 ms". With null or no args the message comes back
        // unchanged. Locale.US keeps digits and decimal points the same on every device. A message
        // whose placeholders don't match the args throws from String.format.
        return args == null || args.length == 0 ? message : String.format(Locale.US, message, args);
    }

    static void write(int priority, Object tag, Throwable error, String message) {
        // A Class tag is written as its simple name, so Logger3.class gives "Logger3". Any other
        // tag goes through String.valueOf, so a null tag becomes "null".
        String name = tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
        // With a throwable, the stack trace text follows the message after a newline, in the same
        // log entry.
        Log.println(priority, name, error == null ? message : message + "\n" + Log.getStackTraceString(error));
    }
}
