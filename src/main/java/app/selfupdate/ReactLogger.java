/*
 * Sends warnings to Android's Log.w under the caller's tag. The class has a private constructor,
 * so it cannot be instantiated.
 */
package app.selfupdate;

import android.util.Log;

/** The React runtime's log. */
public final class ReactLogger {
    private ReactLogger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
