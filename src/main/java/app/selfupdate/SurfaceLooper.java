/*
 * Starts one background HandlerThread when the class loads and exposes its looper, so every
 * handler built on it shares that single thread.
 */
package app.selfupdate;

import android.os.HandlerThread;
import android.os.Looper;

/** The thread the surfaces' delayed data releases run on. */
public final class SurfaceLooper {
    public static final Looper looper;

    static {
        HandlerThread thread = new HandlerThread("surfaces");
        thread.start();
        looper = thread.getLooper();
    }

    private SurfaceLooper() {
    }
}
