/*
 * Decides from the caller's thread and two flags whether a task runs now, is posted, or is posted
 * and waited on.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Runs work on a handler's thread: inline when the caller is already on that thread and may run
 * it there or must wait for it, otherwise posted; a waiting caller blocks until the posted work has run.
 */
public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static void postOnHandler(Handler handler, Runnable task, boolean runInlineOnLooper, boolean waitForCompletion) {
        // Runs inline only when the caller is already on the handler's looper, because waiting
        // there on a posted task would block the very thread that must run it. Off a looper thread
        // Looper.myLooper() is null, so this branch is not taken.
        if ((runInlineOnLooper || waitForCompletion) && Looper.myLooper() == handler.getLooper()) {
            task.run();
            return;
        }
        if (!waitForCompletion) {
            handler.post(task);
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> {
            try {
                task.run();
            } finally {
                // Counted down in finally, so the waiter is released even when the task throws on
                // the handler thread.
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // On interruption the flag is restored and the method returns, possibly before the
            // task has run.
            Thread.currentThread().interrupt();
        }
    }
}
