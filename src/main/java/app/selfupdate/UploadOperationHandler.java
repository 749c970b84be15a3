package app.selfupdate;

import android.os.Bundle;

import com.facebook.fbservice.service.BlueServiceHandler;
import com.facebook.fbservice.service.OperationResult;
import com.facebook.photos.upload.operation.UploadOperation;

import java.util.concurrent.CancellationException;

/**
 * Runs the upload operations of the upload manager on the blue service: the operation in the
 * "uploadOp" parameter goes through a fresh multimedia uploader. When the operation is cancelled
 * its thread is interrupted, and the uploader is cancelled with it.
 */
public final class UploadOperationHandler implements BlueServiceHandler {
    private final Injector injector;

    public UploadOperationHandler(Injector injector) {
        this.injector = injector;
    }

    @Override
    public OperationResult handle(String operationType, Bundle params) throws Exception {
        UploadOperation operation = params.getParcelable("uploadOp");
        MultimediaUploader uploader = new MultimediaUploader((ComponentInjector) injector);
        uploader.initialize();
        try {
            return uploader.performUpload(operation);
        } catch (InterruptedException | CancellationException e) {
            uploader.cancel();
            throw e;
        }
    }
}
