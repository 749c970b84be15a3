/*
 * Couples one upload operation with the manager, logger and retry flag it was started with, so the
 * future's outcome is applied to that operation alone. onSuccess builds one logging parameter map
 * and then branches, so optimistic and real uploads log the same base fields; the optimistic
 * branch returns early and skips every later step. onFailure always hands the failure to the
 * manager before it touches the pending story store.
 */
package X;

import android.os.Bundle;

import app.selfupdate.AbrState;
import app.selfupdate.ExceptionInterpretation;
import app.selfupdate.OptimisticStoryCleaner;
import app.selfupdate.OptimisticVideoUploadHelper;
import app.selfupdate.PendingStoryStore;
import app.selfupdate.ServiceLocator;
import app.selfupdate.StoryLogger;
import app.selfupdate.StoryUploadBuilder;
import app.selfupdate.UploadLogger;
import app.selfupdate.UploadNotificationManager;

import com.facebook.audience.snacks.model.StoryUploadOptimisticModel;
import com.facebook.composer.publish.common.CreateMutationResult;
import com.facebook.composer.publish.errordetails.ErrorDetails;
import com.facebook.fbservice.service.OperationResult;
import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.photos.upload.operation.UploadOperation;
import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.CancellationException;

/**
 * The result of an upload's service operation, delivered on the upload manager's thread. A
 * success ends the upload: an optimistic one keeps its media ids for the post that follows, a real
 * one is cleared from the manager, its files removed, its pending story published (its deferred
 * media deleted) and the posted state shown. A failure goes to the manager's failure handling,
 * which decides on retries, and marks the pending story failed with why.
 */
public final class UploadCallback implements FutureCallback<Object> {
    public final UploadManager uploadManager;
    public final UploadOperation operation;
    public final UploadLogger uploadLogger;
    /**
     * Whether this attempt was started as an automatic retry; it is logged as auto_retry and
     * passed to the failure handler.
     */
    public final boolean isAutoRetry;

    public UploadCallback(UploadManager uploadManager, UploadOperation operation, UploadLogger uploadLogger,
            boolean isAutoRetry) {
        this.uploadManager = uploadManager;
        this.operation = operation;
        this.uploadLogger = uploadLogger;
        this.isAutoRetry = isAutoRetry;
    }

    @Override
    public void onSuccess(Object value) {
        // The future must yield an OperationResult; any other value makes this cast throw.
        OperationResult result = (OperationResult) value;
        StoryLogger storyLogger = (StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState);
        storyLogger.log(operation.waterfallId, "UploadManager", "upload_success");
        java.util.HashMap<String, String> params = UploadLogger.buildParams(uploadLogger, "2.0",
                operation.getSourceType(), UploadManager.getUploadCategory(operation.uploadType),
                UploadLogger.getUploadKey(operation));
        UploadLogger.addOperationParams(uploadLogger, params, operation);
        params.put("auto_retry", Boolean.toString(isAutoRetry));
        // String.valueOf turns a missing result string into the text "null" instead of failing.
        params.put("result", String.valueOf(result.resultDataString));
        if (operation.isOptimistic) {
            OptimisticVideoUploadHelper helper = (OptimisticVideoUploadHelper) ServiceLocator.get(8, 17379,
                    uploadManager.scopeState);
            // The fbids bundle from the result is stored for the later post, and endUploadInternal
            // is used in place of finishOperation; persisted files are not removed on this path.
            helper.recordOptimisticUpload(operation, (Bundle) result.getExtra("fbids"));
            UploadManager.endUploadInternal(uploadManager, operation);
            UploadLogger.logEvent(uploadLogger, X.AbrState.EVENT_OPTIMISTIC_SUCCEEDED, params, null);
            return;
        }
        // The operation is finished and its files cleaned up before the pending story and
        // notification are updated, so those two steps are already done if a later call throws.
        UploadManager.finishOperation(uploadManager, operation);
        UploadManager.cleanupPersistedFiles(uploadManager, operation);
        // Only operations with publish parameters have a pending story to mark published and
        // deferred media to delete; the others go straight to the notification.
        if (operation.publishPostParams != null) {
            ((PendingStoryStore) ServiceLocator.get(-1, 41027, uploadManager.scopeState)).markPublishSuccess(
                    operation.publishPostParams.composerSessionId);
            ((OptimisticStoryCleaner) ServiceLocator.get(-1, 40990, uploadManager.scopeState)).deleteDeferredMedia(
                    new StoryUploadOptimisticModel(new StoryUploadBuilder(operation.publishPostParams)));
        }
        ((UploadNotificationManager) ServiceLocator.get(0, 40996, uploadManager.scopeState)).showUploadState(operation,
                operation.getComposerSessionId(), (CreateMutationResult) result.getExtra("published_story_data"),
                AbrState.STATE_FETCH_SUCCEEDED);
        // Reached only after every state change above has run without throwing.
        UploadLogger.logEvent(uploadLogger, X.AbrState.EVENT_SUCCEEDED, params, null);
    }

    @Override
    public void onFailure(Throwable failure) {
        // Runs first and for every failure, cancellations included; only the pending-story update
        // below is skipped for cancellations.
        UploadManager.handleUploadFailureInternal(uploadManager, operation, isAutoRetry, failure);
        // A cancelled upload is not recorded as a failed publish, so this code leaves its pending
        // story unchanged.
        if (operation.publishPostParams != null && !(failure instanceof CancellationException)) {
            // The interpretation supplies the status code, description and retry hint that are
            // stored with the failure.
            ExceptionInterpretation interpretation = ExceptionInterpretation.of(failure);
            ((PendingStoryStore) ServiceLocator.get(-1, 41027, uploadManager.scopeState)).markPublishFailed(
                    operation.publishPostParams.composerSessionId, new ErrorDetails(interpretation.statusCode,
                            interpretation.description, interpretation.mightRetry));
        }
    }
}
