/*
 * Forwards warnings to android.util.Log at warn level with the given tag.
 */
package shared;

import android.util.Log;

/**
 * The React modules' log.
 */
public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
