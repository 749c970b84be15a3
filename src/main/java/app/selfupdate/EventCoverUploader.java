/*
 * Uploads an event cover photo as a whole file through FileUploader.upload. It retries in a loop
 * under a RetryPolicy until the upload succeeds, is cancelled or the policy gives up. On success
 * the returned id joins the caller's set and a success event is logged with the session, the id
 * and the caller context.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

/**
 * Uploads the photo of an event's cover to the upload server, as whole files are uploaded (see
 * FileUploader).
 */
public final class EventCoverUploader extends FileUploader {
    public EventCoverUploader(Injector injector) {
        super(injector);
    }

    /**
     * Sends the photo and adds the id the server gave it to ids. A cancel stops it before each
     * try; a failed try is made again as the retry policy allows (the policy throws when it does
     * not), counting only this upload's failures. The upload is logged under the session id and the caller's context, with the extra
     * value when there is one.
     */
    public void upload(Set<String> ids, UploadSource2 source, VideoUploadCanceller cancellation, UploadLogger logger,
            String sessionId, Object extra, RetryPolicy retryPolicy, CallerContext callerContext) throws Exception {
        File file = new File(source.mediaItem.getPath());
        // The handler's one policy serves all its uploads: each upload has all its tries.
        retryPolicy.failureCount = 0;
        // The loop ends only through the return after a success, or through an exception from the
        // cancel check or from recordFailure.
        while (true) {
            cancellation.throwIfCancelled("before the event cover upload");
            try {
                // Anything thrown from here up to the return, logging included, is caught below
                // and counted as a failed try.
                String fbid = upload(file);
                ids.add(fbid);
                HashMap<String, String> params = new HashMap<>();
                params.put("upload_session_id", sessionId);
                params.put("fbid", fbid);
                // String.valueOf writes "null" when no caller context is given.
                params.put("caller", String.valueOf(callerContext));
                UploadLogger.logEvent(logger, X.AbrState.EVENT_SUCCEEDED, params, extra);
                return;
            } catch (Exception e) {
                // The exception is classified before it is recorded, so the policy decides on the
                // classified state rather than on the raw exception.
                retryPolicy.recordFailure(retryPolicy.failureClassifier.classify(e, false));
            }
        }
    }
}
