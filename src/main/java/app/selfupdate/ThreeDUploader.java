/*
 * Passes the file at the operation's 3D photo path to FileUploader's upload and wraps what upload
 * returns as a successful result. Any exception from upload propagates to the caller.
 */
package app.selfupdate;

import com.facebook.fbservice.service.OperationResult;
import com.facebook.photos.upload.operation.UploadOperation;

import java.io.File;

/**
 * Uploads the 3D photo of an upload operation (service 40994) and answers its server id.
 */
public class ThreeDUploader extends FileUploader {
    public ThreeDUploader(Injector injector) {
        super(injector);
    }

    @Override
    public OperationResult performUpload(UploadOperation operation) throws Exception {
        return OperationResult.forSuccess(upload(new File(operation.threeDParams.mediaPath)));
    }
}
