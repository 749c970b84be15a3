/*
 * Guava future callback. A success is cast to GraphQLResult, wrapped in a LoaderResult tagged
 * "bootstrap_entities" and handed to the controller. A failure goes to the controller's error
 * report together with the search context given at construction.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.util.concurrent.FutureCallback;

/** Hands the bootstrap result of a query to the controller, or reports why it failed. */
public final class BootstrapCallback implements FutureCallback<Object> {
    private final SearchResultsLoaderController controller;
    private final SearchResultsMutableContext context;

    public BootstrapCallback(SearchResultsLoaderController controller, SearchResultsMutableContext context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the future yields any other type.
        this.controller.onResultReceived(new LoaderResult("bootstrap_entities", (GraphQLResult) result), false);
    }

    @Override
    public void onFailure(Throwable error) {
        this.controller.reportError(error, this.context);
    }
}
