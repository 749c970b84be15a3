/*
 * Supplies one shared executor that posts each task to the main looper's queue.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The executor of the main thread, where loaded images are shown. */
public class DefaultExecutorProvider {
    /**
     * Created once. Tasks run later on the main thread, never inline in the caller.
     */
    private static final Executor MAIN = new Handler(Looper.getMainLooper())::post;

    protected DefaultExecutorProvider() {
    }

    public static Executor get() {
        return MAIN;
    }
}
