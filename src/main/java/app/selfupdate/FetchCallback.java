/*
 * Every method defaults to doing nothing, so an implementer overrides just the outcomes it handles
 * and the rest are ignored. No call order is enforced here.
 */
package app.selfupdate;

import com.facebook.composer.publish.common.CreateMutationResult;

/**
 * Receives the outcome of a fetch: a plain success or failure, or for publishing fetches whether
 * the publish failed, succeeded or timed out. Implementations override the calls they handle.
 */
public interface FetchCallback {
    default void onSuccess(Object result) {
    }

    default void onFailure(Throwable error) {
    }

    default void onFetchFailed() {
    }

    default void onFetchPublishFailed(String message) {
    }

    default void onFetchPublishSucceeded(CreateMutationResult result) {
    }

    default void onFetchTimedOut() {
    }
}
