/*
 * Sends a spec's request early and stores its answer in the query executor's cache, which also
 * pushes the answer to any subscribers of that key.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Sends a query ahead of its use (service 32950, as the query decorator): the answer is cached by the query executor,
 * and a search results query is noted as prefetched under its key.
 */
public class QueryPrefetcher {
    private final QueryExecutor queryExecutor;
    private final CisQueryKeys keys;

    public QueryPrefetcher(Injector injector) {
        this.queryExecutor = (QueryExecutor) ServiceLocator.get(33811, injector);
        this.keys = (CisQueryKeys) ServiceLocator.get(41283, injector);
    }

    public void prefetch(GraphRequestSpec spec) {
        // The key is marked before sending, so it is already marked while the answer is still
        // pending.
        this.keys.markPrefetched(spec.cisKey(), spec.sessionId());
        GraphRequest request = spec.graphRequest;
        // A separate tag made from "prefetch:" and the request's tag means that cancelling the
        // request's own tag does not cancel the prefetch.
        ListenableFuture<GraphQLResult> answer = this.queryExecutor.send(StringUtil.concat("prefetch:", request.tag), request);
        answer.addListener(() -> {
            try {
                // Runs once the future is done. getDone throws ExecutionException on failure and
                // CancellationException on cancel, and in both cases nothing is stored.
                this.queryExecutor.store(QueryExecutor.cacheKey(request), Futures.getDone(answer));
            } catch (ExecutionException | CancellationException e) {
                DebugLog.warn("QueryPrefetcher", "prefetch failed: %s", e);
            }
        }, MoreExecutors.directExecutor());
    }
}
