/*
 * Passes error and debug lines on to Logger3.
 */
package app.selfupdate;

/**
 * Log lines of the live streaming code, tagged by class.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void logError(String tag, Throwable error, String message) {
        // The throwable and the message swap places to fit Logger3's message-then-throwable
        // overload, which writes the stack trace under the message.
        Logger3.logError(tag, message, error);
    }

    public static void logDebug(String tag, String message) {
        Logger3.logDebug(tag, message);
    }
}
