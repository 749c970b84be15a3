/*
 * Guards code that must run on the UI thread by throwing when the caller is on another thread.
 */
package app.selfupdate;

import android.os.Looper;

/** Fails when called off the UI thread. */
public final class MainThreadAssert {
    private MainThreadAssert() {
    }

    public static void assertMainThread() {
        // A thread with no looper gets null from myLooper, so it fails this check too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new AssertionError("Expected to run on the UI thread");
        }
    }
}
