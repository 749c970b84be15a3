/*
 * Receives the four possible outcomes of a fetch for one upload operation and session. Each
 * callback logs a story event for the upload id, drops the id from the manager's
 * fetchingVideoStoryOperations, logs a video event with the matching fetch state and updates the
 * upload notification. Failure and timeout show their state with no result, success passes its
 * CreateMutationResult along, and a publish failure goes to notifyPublishFailed instead. The
 * logger and notification manager are looked up through the manager's scopeState on every call.
 */
package app.selfupdate;

import com.facebook.composer.publish.common.CreateMutationResult;
import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.photos.upload.operation.UploadOperation;

public final class UploadFetchSubscriber implements FetchCallback {
    public final UploadManager uploadManager;
    public final UploadOperation mOperation;
    public final String mSessionId;
    /**
     * When true, a timeout also shows a toast through the upload session manager.
     */
    public final boolean mShowTimeoutToast;
    
    public UploadFetchSubscriber(UploadManager uploadManager, UploadOperation operation, String sessionId, boolean showTimeoutToast) {
        this.uploadManager = uploadManager;
        this.mOperation = operation;
        this.mSessionId = sessionId;
        this.mShowTimeoutToast = showTimeoutToast;
    }
    
    @Override
    public final void onFetchFailed() {
        UploadManager uploadManager = this.uploadManager;
        StoryLogger storyLogger = (StoryLogger) InjectorLookup.get(9, 16604, uploadManager.scopeState);
        storyLogger.logEvent(this.mOperation.uploadId, "UploadManager", "upload_manager_subscribe_fetch_failed");
        // Every outcome removes the id, so the operation stops being tracked as fetching whichever
        // callback arrives.
        uploadManager.fetchingVideoStoryOperations.remove(this.mOperation.uploadId);
        Integer state = AbrState.STATE_FETCH_FAILED;
        UploadManager.logVideoEvent(uploadManager, this.mOperation, state);
        UploadNotificationManager uploadNotificationManager = (UploadNotificationManager) InjectorLookup.get(0, 40996, uploadManager.scopeState);
        // Passes null where onFetchPublishSucceeded passes its CreateMutationResult.
        uploadNotificationManager.showUploadState(this.mOperation, this.mSessionId, null, state);
    }
    
    @Override
    public final void onFetchPublishFailed(String message) {
        UploadManager uploadManager = this.uploadManager;
        StoryLogger storyLogger = (StoryLogger) InjectorLookup.get(9, 16604, uploadManager.scopeState);
        storyLogger.logEvent(this.mOperation.uploadId, "UploadManager", "upload_manager_subscribe_fetch_publish_fail");
        // Logs the same failure state as onFetchFailed, but notifies through notifyPublishFailed
        // rather than showUploadState.
        uploadManager.fetchingVideoStoryOperations.remove(this.mOperation.uploadId);
        Integer state = AbrState.STATE_FETCH_FAILED;
        UploadManager.logVideoEvent(uploadManager, this.mOperation, state);
        UploadNotificationManager uploadNotificationManager = (UploadNotificationManager) InjectorLookup.get(0, 40996, uploadManager.scopeState);
        uploadNotificationManager.notifyPublishFailed(this.mOperation);
    }
    
    @Override
    public final void onFetchPublishSucceeded(CreateMutationResult createMutationResult) {
        UploadManager uploadManager = this.uploadManager;
        StoryLogger storyLogger = (StoryLogger) InjectorLookup.get(9, 16604, uploadManager.scopeState);
        storyLogger.logEvent(this.mOperation.uploadId, "UploadManager", "upload_manager_subscribe_fetch_publish_success");
        uploadManager.fetchingVideoStoryOperations.remove(this.mOperation.uploadId);
        Integer state = AbrState.STATE_FETCH_SUCCEEDED;
        UploadManager.logVideoEvent(uploadManager, this.mOperation, state);
        UploadNotificationManager uploadNotificationManager = (UploadNotificationManager) InjectorLookup.get(0, 40996, uploadManager.scopeState);
        // The success state and the mutation result go to the notification manager together with
        // the session id.
        uploadNotificationManager.showUploadState(this.mOperation, this.mSessionId, createMutationResult, state);
    }
    
    @Override
    public final void onFetchTimedOut() {
        UploadManager uploadManager = this.uploadManager;
        StoryLogger storyLogger = (StoryLogger) InjectorLookup.get(9, 16604, uploadManager.scopeState);
        storyLogger.logEvent(this.mOperation.uploadId, "UploadManager", "upload_manager_subscribe_fetch_timeout");
        uploadManager.fetchingVideoStoryOperations.remove(this.mOperation.uploadId);
        Integer state = AbrState.STATE_FETCH_TIMED_OUT;
        UploadManager.logVideoEvent(uploadManager, this.mOperation, state);
        UploadNotificationManager uploadNotificationManager = (UploadNotificationManager) InjectorLookup.get(0, 40996, uploadManager.scopeState);
        uploadNotificationManager.showUploadState(this.mOperation, this.mSessionId, null, state);
        // The toast is extra, because the timeout state has already been logged and shown above.
        if (this.mShowTimeoutToast) {
            uploadManager.uploadSessionManager.showToast(new MessageResource(2131898220));
        }
    }
}
