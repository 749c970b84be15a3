/*
 * A04 writes the message at warning level to the Android log.
 */
package app.selfupdate;

import android.util.Log;

/** Log of the socket factory's checks. */
public class _0Ax {
    public static void A04(String tag, String message) {
        Log.w(tag, message);
    }
}
