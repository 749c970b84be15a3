/*
 * Wraps android.util.Log at warn and error level in static overloads, and forwards soft errors to
 * the owning UploadManager's reporter through its single instance method. The two error overloads
 * that take a throwable log the same way.
 */
package app.selfupdate;

import android.util.Log;

public final class Logger {

    public final UploadManager context;

    public Logger(final UploadManager context) {
        this.context = context;
    }

    public final void reportSoftError(final String nickname, final String message, final Exception error) {
        this.context.reporter.softReport(nickname, message, error);
    }

    public static void warn(final String tag, final String message) {
        Log.w(tag, message);
    }

    public static void warn(final String tag, final String message, final Throwable error) {
        Log.w(tag, message, error);
    }

    /**
     * Logs the message formatted with the arguments (String.format).
     */
    public static void warn(final String tag, final String format, final Object... args) {
        // String.format throws IllegalFormatException when the pattern and arguments don't match,
        // so a bad pattern fails the caller instead of logging.
        Log.w(tag, String.format(format, args));
    }

    public static void error(final String tag, final String message) {
        Log.e(tag, message);
    }

    public static void error(final String tag, final String message, final Throwable error) {
        Log.e(tag, message, error);
    }

    public static void error(final String tag, final Throwable error, final String message) {
        Log.e(tag, message, error);
    }
}
