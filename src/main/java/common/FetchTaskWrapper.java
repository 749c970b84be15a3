/*
 * Remembers a task's future, so the task starts at most once and every caller shares that fetch.
 */
package common;

import com.google.common.util.concurrent.ListenableFuture;

/** Starts its task once: every caller shares the one fetch. */
public final class FetchTaskWrapper {
    private final FetchTask task;
    private ListenableFuture<Object> started;

    public FetchTaskWrapper(FetchTask task) {
        this.task = task;
    }

    /**
     * Synchronized so two threads asking at once cannot both start the task. Later calls get the
     * same future, even one that has failed.
     */
    public synchronized ListenableFuture<Object> get() {
        if (this.started == null) {
            this.started = this.task.start();
        }
        return this.started;
    }
}
