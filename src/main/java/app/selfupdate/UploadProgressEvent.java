/*
 * Building the event also writes its percent into the operation. An OPERATION event at 40 sets
 * progress to 40 and resets currentProgress to 0. Any other kind, such as a CHUNK event at 75,
 * sets only currentProgress to 75.
 */
package app.selfupdate;

import com.facebook.photos.upload.operation.UploadOperation;

/**
 * Progress of an upload, posted on the event bus while it is sent. A {@link AbrState#CHUNK} event
 * gives the percent of the item being sent, an {@link AbrState#OPERATION} event the percent of the
 * whole upload; the operation keeps both for its notification.
 */
public final class UploadProgressEvent extends UploadEvent {
    public final Integer kind;

    public UploadProgressEvent(UploadOperation operation, Integer kind, float percent) {
        super(operation, AbrState.STATE_UPLOADING, percent);
        this.kind = kind;
        if (kind == AbrState.OPERATION) {
            operation.progress = percent;
            operation.currentProgress = 0.0f;
        } else {
            operation.currentProgress = percent;
        }
    }
}
