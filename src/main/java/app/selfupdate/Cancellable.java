/*
 * Handle for work running elsewhere; by default, awaitCompletion simply calls await.
 */
package app.selfupdate;

import java.util.concurrent.ExecutionException;

/**
 * Work running elsewhere that the caller can wait for or cancel.
 */
public interface Cancellable {
    void await();

    void cancel();

    /** Waits for the work to end; its failure comes back as the exception it threw. */
    default void awaitCompletion() throws ExecutionException, InterruptedException {
        await();
    }
}
