/*
 * Handles the outcome of one page request future. A success is first checked against the
 * controller's current context. It then cancels the pending load timeout and hands the tagged
 * result to the controller with its completeness flag. For a page that is not streamed, it also
 * calls onRefresh. A failure is passed on only when reportFailure is set.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.util.concurrent.FutureCallback;

/**
 * The answer of one search results page request: it stops the load's timeout and goes to the
 * controller under the request's task key unless another query became current meanwhile; a page that is not streamed then ends
 * the page (the paging state is updated).
 */
public final class SingleRequestCallback implements FutureCallback<GraphQLResult> {
    private final SearchResultsLoaderController controller;
    private final boolean reportFailure;
    private final String tag;
    private final SearchResultsMutableContext context;
    private final boolean complete;
    private final boolean streamed;

    public SingleRequestCallback(SearchResultsLoaderController controller, boolean reportFailure, String tag,
            SearchResultsMutableContext context, boolean complete, boolean streamed) {
        this.controller = controller;
        this.reportFailure = reportFailure;
        this.tag = tag;
        this.context = context;
        this.complete = complete;
        this.streamed = streamed;
    }

    @Override
    public void onSuccess(GraphQLResult result) {
        // Identity check: a response for a context that is no longer current is dropped and leaves
        // the timeout alone.
        if (this.controller.currentContext != this.context) {
            return;
        }
        LoadTimeout timeout = this.controller.timeoutTask;
        if (timeout != null) {
            // Removing the runnable from its handler keeps the timeout from firing after the page
            // has arrived.
            timeout.handler.removeCallbacks(timeout.timeoutRunnable);
        }
        this.controller.onResultReceived(new LoaderResult(this.tag, result), this.complete);
        if (!this.streamed) {
            this.controller.onRefresh();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Unlike onSuccess, this path does not check that the context is still current, and it
        // hands over the timeout task as it stands.
        if (this.reportFailure) {
            this.controller.onFetchFailed(error, this.controller.timeoutTask);
        }
    }
}
