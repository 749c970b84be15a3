/*
 * Wraps a task so that the thread running it has its Android priority set to 10 just before the
 * task starts.
 */
package app.selfupdate;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    public static final String __redex_internal_original_name = "org.chromium.base.task.ChromeThreadPoolExecutor$1$$Lambda$0";
    private final Runnable delegate;

    public PriorityRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public void run() {
        Runnable runnable = this.delegate;
        // This sets the priority of the calling thread, and the setting stays on the thread after
        // the task ends.
        Process.setThreadPriority(10);
        runnable.run();
    }
}
