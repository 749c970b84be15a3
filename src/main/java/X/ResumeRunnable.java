/*
 * Calls clear on the given UploadQueueWatcher when run, and does nothing else.
 */
package X;

/**
 * Clears what a queue watcher tracks once its queue has emptied; run on the background executor.
 */
public final class ResumeRunnable implements Runnable {
    public final UploadQueueWatcher watcher;

    public ResumeRunnable(UploadQueueWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.clear();
    }
}
