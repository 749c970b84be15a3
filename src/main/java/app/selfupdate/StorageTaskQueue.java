/*
 * Puts storage tasks on the handler's message queue. They run one at a time on its thread, in the
 * order posted.
 */
package app.selfupdate;

import android.os.Handler;

/** Runs the story storage's writes in order on its thread. */
public final class StorageTaskQueue {
    private final Handler handler;

    public StorageTaskQueue(Handler handler) {
        this.handler = handler;
    }

    public final void enqueue(Runnable task) {
        handler.post(task);
    }
}
