/*
 * Runs one cover photo upload with the handler's collaborators, optionally under a given viewer
 * context. A thrown Exception is soft-reported and passed to the failure callback. Any viewer
 * context that was set is cleared whether or not the upload succeeds.
 */
package app.selfupdate;

import com.facebook.auth.viewercontext.ViewerContext;
import com.facebook.common.callercontext.CallerContext;

import java.util.HashSet;

public final class EventCoverPhotoUploadTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.events.create.v2.util.EventCoverPhotoUploadHandler$2";
    public final VideoUploadCanceller callbacks;
    public final UploadFailureCallback failureCallback;
    /**
     * Passed to the uploader unchanged; the task itself neither reads nor modifies it.
     */
    public final HashSet pendingIds;
    public final UploadSource2 source;
    public final ViewerContext viewerContext;
    public final EventCoverPhotoUploadHandler uploader;

    public EventCoverPhotoUploadTask(EventCoverPhotoUploadHandler eventCoverPhotoUploadHandler, ViewerContext viewerContext, HashSet hashSet, UploadSource2 uploadSource2, VideoUploadCanceller videoUploadCanceller, UploadFailureCallback uploadFailureCallback) {
        this.uploader = eventCoverPhotoUploadHandler;
        this.viewerContext = viewerContext;
        this.pendingIds = hashSet;
        this.source = uploadSource2;
        this.callbacks = videoUploadCanceller;
        this.failureCallback = uploadFailureCallback;
    }

    @Override
    public final void run() {
        try {
            // A null viewer context leaves the current one in place for the upload.
            if (this.viewerContext != null) {
                this.uploader.appContext.setViewerContext(this.viewerContext);
            }
            this.uploader.uploader.upload(this.pendingIds, this.source, this.callbacks, this.uploader.coverStore, this.uploader.coverStore.getSessionId(), null, this.uploader.uploadSupport, CallerContext.fromClass(EventCoverPhotoUploadHandler.class));
        } catch (Exception e) {
            this.uploader.errorReporter.softReport(EventCoverPhotoUploadHandler.class.getName(), "Failed to upload event cover photo", e);
            // The failure callback is optional. Only Exception subclasses reach it, while an Error
            // propagates once the finally block has run.
            if (this.failureCallback != null) {
                this.failureCallback.onFailure();
            }
        } finally {
            // Cleared in finally, so a failed upload does not leave the context set.
            if (this.viewerContext != null) {
                this.uploader.appContext.clearViewerContext();
            }
        }
    }
}
