/*
 * Closes the performance marker of an upload with one action code for success and another for
 * failure, then forwards the result to an optional next callback.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.google.common.util.concurrent.FutureCallback;

/**
 * Ends the upload marker of a training example batch when the server answers: success, or failure
 * with the error logged. A further callback, when given, is told after.
 */
public final class MLOperationsRequestCallback implements FutureCallback<GraphQLResult> {
    public final DownloadManager2 service;
    public final FutureCallback<GraphQLResult> next;

    public MLOperationsRequestCallback(DownloadManager2 service, FutureCallback<GraphQLResult> next) {
        this.service = service;
        this.next = next;
    }

    @Override
    public void onSuccess(GraphQLResult result) {
        // The marker ends before the next callback runs, so a slow or throwing next callback
        // cannot delay it or skip it.
        service.logger.markerEnd(22872066, (short) 2);
        if (next != null) {
            next.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Logged first, so the error is on record even if ending the marker or the next callback
        // throws.
        Logger3.logErrorWithCause("mlkit/MLOperationsQueue", error, "training examples upload failed", new Object[0]);
        service.logger.markerEnd(22872066, (short) 3);
        // A null next callback is allowed; the result then stops here.
        if (next != null) {
            next.onFailure(error);
        }
    }
}
