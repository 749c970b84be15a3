/*
 * A Callback2 tied to one key of a PendingUploadTracker; success does nothing. On failure it looks
 * up the PendingUpload under that key. If one is found and its future is still running, the future
 * is cancelled with interruption. The entry is removed whether or not it was cancelled, and an
 * unknown key is ignored.
 */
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

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(Throwable error) {
        final PendingUploadTracker tracker = this.owner;
        final String id = this.key;
        final PendingUpload pendingUpload = (PendingUpload) tracker.pendingUploads.get(id);
        if (pendingUpload != null) {
            final ListenableFuture future = pendingUpload.future;
            if (future != null && !future.isDone()) {
                pendingUpload.future.cancel(true);
            }
            tracker.pendingUploads.remove(id);
        }
    }
}
