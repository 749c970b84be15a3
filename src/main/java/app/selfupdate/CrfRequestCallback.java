/*
 * A future callback for a story fetch. On success it passes the result, together with the fetch
 * info, request and story order it was built with, to the controller's onSuccessCallback. On
 * failure it updates the controller's network state and tells its network listener.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.FutureCallback;

/** Hands a story fetch's answer back to its network controller, or reports its failure. */
public final class CrfRequestCallback implements FutureCallback<GraphQLResult> {
    public final NetworkController controller;
    public final NetworkFetchInfo fetchInfo;
    public final FetchRequestInfo request;
    public final ImmutableList<StoryRef> orderedStories;

    public CrfRequestCallback(NetworkController controller, NetworkFetchInfo fetchInfo, FetchRequestInfo request,
            ImmutableList<StoryRef> orderedStories) {
        this.controller = controller;
        this.fetchInfo = fetchInfo;
        this.request = request;
        this.orderedStories = orderedStories;
    }

    @Override
    public void onSuccess(GraphQLResult result) {
        controller.onSuccessCallback(result, fetchInfo, request, orderedStories);
    }

    @Override
    public void onFailure(Throwable t) {
        // After teardown a failure is ignored: the state stays TEAR_DOWN and the listener is not
        // told.
        if (controller.networkState == NetworkState.TEAR_DOWN) {
            return;
        }
        controller.networkState = NetworkState.IDLE;
        // String.valueOf turns a null message into the text "null", so the error info always gets
        // a string.
        controller.networkListener.onNetworkRequestError(fetchInfo.toErrorInfo(String.valueOf(t.getMessage())));
    }
}
