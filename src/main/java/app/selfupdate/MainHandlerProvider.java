/*
 * Gives callers a Handler on the main looper, so work they post runs on the UI thread.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread.
 */
public final class MainHandlerProvider {
    private MainHandlerProvider() {
    }

    /**
     * Each call makes a new Handler.
     */
    public static Handler get() {
        return new Handler(Looper.getMainLooper());
    }
}
