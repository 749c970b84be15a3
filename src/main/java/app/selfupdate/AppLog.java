/*
 * Two static entry points, w and warn, that both pass the tag and the message unchanged to Log.w.
 */
package app.selfupdate;

import android.util.Log;

/**
 * Warnings to Android's log.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
