/*
 * BatchFetcher's callback calls onBatch or onFailure once. onBatch logs the batch's arrival under
 * a query name built from the stream sizes and hands the result to the stream callback as its
 * page. onFailure logs the error's class name and passes the error on.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.search.results.model.SearchResultsMutableContext;

/**
 * The answer of a search results stream's batch: the stream's one delivered page (the pages
 * after it are prefetched, and loaded as more results).
 */
public final class BatchFetchCallback {
    private final QueryBuilder builder;
    private final StreamCallback callback;
    private final SearchResultsMutableContext context;
    private final SearchLogger searchLogger;

    public BatchFetchCallback(QueryBuilder builder, StreamCallback callback, SearchResultsMutableContext context, SearchLogger searchLogger) {
        this.builder = builder;
        this.callback = callback;
        this.context = context;
        this.searchLogger = searchLogger;
    }

    public void onBatch(GraphRequestSpec spec, GraphQLResult result) {
        // The sizes depend on the context's value from A00 and on the builder's stream config.
        int[] sizes = StreamConfig.sizesFor(this.context.A00(), this.builder.streamConfig);
        this.searchLogger.logStage("batch_received", QueryBuilder.queryName(this.builder, sizes, "main_query"));
        this.callback.onPage(result, 1, true);
    }

    public void onFailure(Throwable error) {
        this.searchLogger.logStage("batch_failed", error.getClass().getSimpleName());
        this.callback.onFailure(error);
    }
}
