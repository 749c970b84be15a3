/*
 * An upload progress event that adds a completed count and a total for a batch of items to the
 * operation, state and percent kept by UploadEvent.
 */
package app.selfupdate;

import com.facebook.photos.upload.operation.UploadOperation;

/**
 * Progress of an upload of several items: how many of the total are done.
 */
public final class UploadBatchProgressEvent extends UploadEvent {
    public final int completed;
    public final int total;

    public UploadBatchProgressEvent(UploadOperation operation, Integer state, float percent, int completed, int total) {
        super(operation, state, percent);
        this.completed = completed;
        this.total = total;
    }
}
