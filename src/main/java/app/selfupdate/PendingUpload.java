package app.selfupdate;

import com.facebook.photos.upload.operation.UploadOperation;

/**
 * Pairs a service operation with the upload operation it belongs to.
 */
public final class PendingUpload {
    /**
     * Both references are fixed at construction.
     */
    public final UploadOperation operation;
    public final ServiceOperation source;
    /** The same operation under the name the upload manager reads it by. */
    public final ServiceOperation future;

    public PendingUpload(
            ServiceOperation serviceOperation,
            UploadOperation uploadOperation) {
        this.source = serviceOperation;
        this.future = serviceOperation;
        this.operation = uploadOperation;
    }
}
