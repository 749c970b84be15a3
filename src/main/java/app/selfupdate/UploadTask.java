/*
 * prepare comes before executeUpload, whose OperationResult or thrown exception is the upload's
 * outcome; cancel applies to an upload that is still running.
 */
package app.selfupdate;

import com.facebook.fbservice.service.OperationResult;
import com.facebook.photos.upload.operation.UploadOperation;

/** Uploads the media of one upload operation and publishes it. */
public interface UploadTask {
    /** Readies the uploader before an upload. */
    void prepare();

    /** Cancels a running upload; true when every part stopped. */
    boolean cancel();

    OperationResult executeUpload(UploadOperation uploadOperation) throws Exception;
}
