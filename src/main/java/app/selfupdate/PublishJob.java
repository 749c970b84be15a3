/*
 * A PublishTask subtype that adds nothing, so running it posts the same publishing event.
 */
package app.selfupdate;

import com.facebook.photos.upload.operation.UploadOperation;

/**
 * Marks a business upload as publishing once its media is sent (see PublishTask).
 */
public final class PublishJob extends PublishTask {
    public PublishJob(UploadOperation operation) {
        super(operation);
    }
}
