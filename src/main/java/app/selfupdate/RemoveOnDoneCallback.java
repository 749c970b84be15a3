/*
 * Drops a save's future from the write queue's pending writes when it finishes, whether it
 * succeeded or failed.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Takes a finished save off the write queue's pending list, whatever its outcome.
 */
public final class RemoveOnDoneCallback implements FutureCallback<Object> {
    public final WriteQueue writeQueue;
    public final ListenableFuture future;

    public RemoveOnDoneCallback(WriteQueue writeQueue, ListenableFuture future) {
        this.writeQueue = writeQueue;
        this.future = future;
    }

    private void remove() {
        // Locks the pending-writes collection itself, so every other access to it must use the
        // same monitor.
        synchronized (writeQueue.pendingWrites) {
            writeQueue.pendingWrites.remove(future);
        }
    }

    @Override
    public void onSuccess(Object result) {
        remove();
    }

    @Override
    public void onFailure(Throwable failure) {
        remove();
    }
}
