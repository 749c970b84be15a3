/*
 * Uploader contract: call initialize before each upload, then performUpload runs one operation and
 * may throw, and cancel can be called while it runs.
 */
package app.selfupdate;

import com.facebook.fbservice.service.OperationResult;
import com.facebook.photos.upload.operation.UploadOperation;

/**
 * An uploader the upload service runs: made ready before each upload, it uploads an operation and
 * can be cancelled while it does.
 */
public interface Cancelable {
    void initialize();

    boolean cancel();

    OperationResult performUpload(UploadOperation uploadOperation) throws Exception;
}
