package app.selfupdate;

import X.ErrorCategory;

import android.os.Bundle;

import com.facebook.composer.publish.api.model.PostParamsWrapper;
import com.facebook.fbservice.service.BlueService;
import com.facebook.fbservice.service.BlueServiceHandler;
import com.facebook.fbservice.service.OperationResult;
import com.facebook.ipc.media.MediaItem;
import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.photos.upload.operation.UploadInterruptionCause;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadRecord;
import com.facebook.photos.upload.operation.UploadRecords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * Runs the upload operations of the upload manager on the blue service: the operation in the
 * "uploadOp" parameter goes through a fresh multimedia uploader (a business post through the
 * business uploader), its post first kept as a pending story that is publishing (a retry says why
 * it is tried again). A failed upload answers why it
 * stopped ("interruption_cause", network or not) and the records of what it finished
 * ("upload_records"), which the manager's retries go by. When the operation is cancelled its
 * thread is interrupted, and the uploader is cancelled with it.
 */
public final class UploadOperationHandler implements BlueServiceHandler {
    private final Injector injector;

    public UploadOperationHandler(Injector injector) {
        this.injector = injector;
    }

    /** The records the crash monitor kept of the operation and of each of its media. */
    private UploadRecords finishedWork(UploadOperation operation) {
        UploadCrashMonitor monitor = (UploadCrashMonitor) ServiceLocator.lookup(-1, 40992, injector);
        Map<String, UploadRecord> records = new HashMap<>();
        for (String key : keys(operation)) {
            UploadRecord record = monitor.getRecord(key);
            if (record != null) {
                records.put(key, record);
            }
        }
        return new UploadRecords(records);
    }

    private static List<String> keys(UploadOperation operation) {
        List<String> keys = new ArrayList<>();
        keys.add(operation.waterfallId);
        for (MediaItem item : operation.mediaItems) {
            keys.add(item.getPath());
        }
        return keys;
    }

    /** A business (page) post goes through the business uploader. */
    private OperationResult uploadBusinessPost(UploadOperation operation) throws Exception {
        BizMultiMediaUploader uploader = new BizMultiMediaUploader(injector);
        uploader.prepare();
        if (BlueService.isCurrentOperationCancelled()) {
            throw new CancellationException("Cancelled before the upload started");
        }
        try {
            return uploader.executeUpload(operation);
        } catch (InterruptedException | CancellationException e) {
            uploader.cancel();
            throw e;
        }
    }

    @Override
    public OperationResult handle(String operationType, Bundle params) throws Exception {
        UploadOperation operation = params.getParcelable("uploadOp");
        if (operation.publishPostParams != null) {
            RetryReason reason = operation.retryState.autoRetryCount > 0 ? RetryReason.AUTO_RETRY
                    : operation.retryState.userRetryCount > 0 ? RetryReason.USER_RETRY : RetryReason.DEFAULT;
            ((PendingStoryStore) ServiceLocator.lookup(-1, 41027, injector)).markPublishStart(
                    new PostParamsWrapper(operation.publishPostParams), null, null, reason);
        }
        if (operation.A0S != null) {
            return uploadBusinessPost(operation);
        }
        MultimediaUploader uploader = new MultimediaUploader((ComponentInjector) injector);
        uploader.initialize();
        // A cancel that came while the pending story was stored may have had its interrupt taken
        // by the store: the upload does not start then.
        if (BlueService.isCurrentOperationCancelled()) {
            throw new CancellationException("Cancelled before the upload started");
        }
        try {
            return uploader.performUpload(operation);
        } catch (InterruptedException | CancellationException e) {
            uploader.cancel();
            throw e;
        } catch (Exception e) {
            ExceptionInterpretation interpretation = ExceptionInterpretation.of(e);
            Bundle details = new Bundle();
            details.putSerializable("failure", e);
            details.putParcelable("interruption_cause", new UploadInterruptionCause(interpretation));
            details.putParcelable("upload_records", finishedWork(operation));
            return OperationResult.forFailure(interpretation.networkError ? ErrorCategory.CONNECTION_FAILURE
                    : ErrorCategory.API_ERROR, details);
        }
    }
}
