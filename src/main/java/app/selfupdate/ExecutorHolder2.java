/*
 * Holds a shared direct executor, which runs each task at once on the submitting thread, so tasks
 * must stay short.
 */
package app.selfupdate;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/** The executor that runs a short step on the thread that completed the work before it. */
public final class ExecutorHolder2 {
    public static final Executor executor = MoreExecutors.directExecutor();

    private ExecutorHolder2() {
    }
}
