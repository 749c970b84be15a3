/*
 * Static helpers that write soft errors and per-class warnings to the Android log instead of
 * throwing.
 */
package app.selfupdate;

import android.util.Log;

import com.facebook.common.stringformat.StringFormatUtil;

/** Reports faults that the app goes on past, to the log (soft errors). */
public final class DebugChecks {
    private DebugChecks() {
    }

    public static void softReport(String category, String message) {
        Log.e("SoftError", category + ": " + message);
    }

    public static void softReportFormat(String category, Throwable cause, String format, Object[] args) {
        // The formatted message is prefixed with the category, and the cause is logged along with
        // its stack trace.
        Log.e("SoftError", category + ": " + StringFormatUtil.formatStrLocaleSafe(format, args), cause);
    }

    public static void warnForClass(Class<?> owner, String message) {
        // Logged at warning level, with the class's simple name as the tag.
        Log.w(owner.getSimpleName(), message);
    }
}
