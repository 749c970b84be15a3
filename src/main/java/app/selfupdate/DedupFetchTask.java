/*
 * Wraps a fetch so that its key leaves the running map as soon as the fetch ends.
 */
package app.selfupdate;

import java.util.concurrent.Callable;

/**
 * A deduplicated fetch: runs the fetch, then frees its key so a later request fetches again.
 */
public final class DedupFetchTask implements Callable<Object> {
    private final DedupExecutor executor;
    private final Callable<Object> task;
    private final FetchKey key;

    public DedupFetchTask(DedupExecutor executor, Callable<Object> task, FetchKey key) {
        this.executor = executor;
        this.task = task;
        this.key = key;
    }

    @Override
    public Object call() throws Exception {
        try {
            return task.call();
        } finally {
            // The lock is the executor object itself, the same lock that guards runningFetches.
            synchronized (executor) {
                executor.runningFetches.remove(key);
            }
        }
    }
}
