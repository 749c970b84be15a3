package app.selfupdate;

import com.google.common.util.concurrent.ListenableFuture;

/** On failure, cancels the pending upload future stored under the key and forgets it. */
public final class PendingUploadCanceller implements Callback2 {
    public final PendingUploadTracker owner;
    public final String key;

    public PendingUploadCanceller(PendingUploadTracker owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    /**
     * Success does nothing, so the entry stays in pendingUploads.
     */
    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onFailure(Throwable th) {
        final PendingUploadTracker delegator = this.owner;
        final String id = this.key;
        final PendingUpload MediaUploadContext = (PendingUpload) delegator.pendingUploads.get(id);
        if (MediaUploadContext != null) {
            final ListenableFuture future = MediaUploadContext.future;
            // A finished future is left alone; cancel(true) may interrupt a running task.
            if (future != null && !future.isDone()) {
                MediaUploadContext.future.cancel(true);
            }
            // Removed even when the future was null or already done.
            delegator.pendingUploads.remove(id);
        }
    }
}
