/*
 * Every future call, whether get, cancel or adding a listener, goes straight to the wrapped
 * answer, so the handle keeps no state of its own.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/** A started query request: its answer, and cancelling it cancels the request. */
public final class RequestHandle extends ForwardingListenableFuture.SimpleForwardingListenableFuture<GraphQLResult> {
    public RequestHandle(ListenableFuture<GraphQLResult> answer) {
        super(answer);
    }
}
