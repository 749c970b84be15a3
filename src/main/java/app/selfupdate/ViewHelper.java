/*
 * Compares the calling thread's looper with the main looper, so a thread with no looper fails as
 * well.
 */
package app.selfupdate;

import android.os.Looper;

/** Checks about the thread views are touched on. */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** Throws unless called on the main thread. */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
