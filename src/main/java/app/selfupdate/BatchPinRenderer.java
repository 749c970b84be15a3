/*
 * Wraps one Handler, on the main looper by default. The is-methods all answer whether the caller
 * is on the handler's looper thread, the check and assert methods throw IllegalStateException on
 * the wrong thread, and the post, schedule and cancel methods are aliases for the Handler's post,
 * postDelayed and removeCallbacks.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

/**
 * The application's main-thread executor (service 24946): posts work to the UI thread and checks
 * which thread a caller is on.
 */
public class BatchPinRenderer {
    private final Handler handler;

    public BatchPinRenderer() {
        this(Looper.getMainLooper());
    }

    /**
     * Any looper may be given; every thread check then compares against it rather than the main
     * looper.
     */
    public BatchPinRenderer(Looper looper) {
        this.handler = new Handler(looper);
    }

    /** True when the calling thread is the thread this executor runs on. */
    public boolean isOnMainThread() {
        // Looper.myLooper is null on a thread without a looper, so such a thread never counts as
        // this one.
        return Looper.myLooper() == handler.getLooper();
    }

    public boolean isCurrentThread() {
        return isOnMainThread();
    }

    public boolean isOnHandlerThread() {
        return isOnMainThread();
    }

    public boolean isBusy() {
        return isOnMainThread();
    }

    public boolean isRunning() {
        return isOnMainThread();
    }

    /** Throws unless called on the UI thread. */
    public void checkThread(String message) {
        if (!isOnMainThread()) {
            throw new IllegalStateException(message);
        }
    }

    public void enforceUiThread(String message) {
        checkThread(message);
    }

    public void assertUiThread() {
        checkThread("This method must be called on the UI thread");
    }

    /** Throws unless called on the thread this executor runs on. */
    public void assertOnThread() {
        checkThread("This method must be called on the UI thread");
    }

    /** Throws when called on the UI thread. */
    public void assertOffMainThread(String message) {
        if (isOnMainThread()) {
            throw new IllegalStateException(message);
        }
    }

    /** Checks that blocking work (file and network access) is not running on the UI thread. */
    public void render() {
        assertOffMainThread("This method must not be called on the UI thread");
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void enqueue(Runnable runnable) {
        handler.post(runnable);
    }

    public void executeOnMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    /** Runs the task at once when already on the UI thread, otherwise posts it. */
    public void runOrPost(Runnable runnable) {
        if (isOnMainThread()) {
            // Run at once, the task can overtake tasks that were posted earlier but have not yet
            // run.
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayMs) {
        // The delay is in milliseconds of uptime, which does not count time in deep sleep.
        handler.postDelayed(runnable, delayMs);
    }

    public void schedule(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }

    public void removeCallbacks(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance; one already running goes on.
        handler.removeCallbacks(runnable);
    }

    public void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
