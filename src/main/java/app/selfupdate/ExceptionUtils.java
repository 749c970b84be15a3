/*
 * Thin helpers that render a throwable as text for logs.
 */
package app.selfupdate;

import android.util.Log;

/**
 * Texts of exceptions for logs.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    public static String getStackTraceString(Throwable error) {
        return Log.getStackTraceString(error);
    }

    /** The exception's class and message. */
    public static String describe(Throwable error) {
        // Null gives "null"; otherwise this is Throwable.toString, e.g. "java.io.IOException:
        // timeout".
        return String.valueOf(error);
    }
}
