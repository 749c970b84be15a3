/*
 * Lets holders only cancel the wrapped Future; cancel returns false when the task has already
 * finished or was already cancelled.
 */
package app.selfupdate;

import java.util.concurrent.Future;

/** A started fetch of the topic feed, or its scheduled retry, that can be cancelled. */
public final class FetchFuture {
    private final Future<?> future;

    public FetchFuture(Future<?> future) {
        this.future = future;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }
}
