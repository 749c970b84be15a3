/*
 * Wraps the query executor looked up at construction for two uses. A page load marks a list in
 * flight and sends its next-page request; on completion it merges the page into the list's cached
 * result and stores that back before reporting. A one-off query is passed straight through with
 * its callback and executor. Completion work for page loads runs on the executor given as the
 * cache mode.
 */
package com.facebook.graphservice.interfaces;

import app.selfupdate.CacheMode;
import app.selfupdate.Injector;
import app.selfupdate.PageRequest;
import app.selfupdate.QueryExecutor;
import app.selfupdate.ResultCallback;
import app.selfupdate.ServiceLocator;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.tigon.TigonError;
import com.facebook.tigon.TigonErrorException;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Executor;

/**
 * The GraphQL service as paginated lists reach it (service 9796): it loads a list's next page
 * through the query executor (33811) and folds it into the result cached for the list, so that
 * the result's subscribers get the longer list.
 */
public class GraphQLService {

    /** Told how a page load ended. */
    public interface OperationCallbacks {
        void onError(TigonErrorException tigonErrorException);

        void onSuccess();
    }

    /** Category of a failed page load the server or the network caused (0 means no error). */
    public static final int TRANSIENT_ERROR = 2;

    private final QueryExecutor queryExecutor;

    public GraphQLService(Injector injector) {
        this.queryExecutor = (QueryExecutor) ServiceLocator.lookup(-1, 33811, injector);
    }

    /**
     * Sends the list's next-page request under the tag; on the cache mode's executor the page is
     * merged into the result cached under the list's key and stored back, then the callbacks hear
     * of it. The list is marked in flight until then.
     */
    public void loadNextPage(PageRequest list, int pageSize, CacheMode cacheMode, String tag, OperationCallbacks callbacks) {
        // The flag is set before sending so a caller checking inFlight can avoid a second load,
        // and both completion paths clear it before any callback runs.
        list.inFlight = true;
        Futures.addCallback(this.queryExecutor.send(tag, list.nextPageRequest(pageSize)), new FutureCallback<GraphQLResult>() {
            @Override
            public void onSuccess(GraphQLResult page) {
                list.inFlight = false;
                QueryExecutor executor = GraphQLService.this.queryExecutor;
                // The cached result is read at completion, not at send, so the page is merged into
                // whatever is stored then; onSuccess runs only after the store.
                executor.store(list.key, list.mergePage(executor.cached(list.key), page));
                callbacks.onSuccess();
            }

            @Override
            public void onFailure(Throwable t) {
                list.inFlight = false;
                // Other failures get category TRANSIENT_ERROR, domain "GraphQL" and code 0, and a
                // null message becomes "null" through String.valueOf.
                callbacks.onError(t instanceof TigonErrorException ? (TigonErrorException) t
                        : new TigonErrorException(new TigonError(TRANSIENT_ERROR, "GraphQL", 0, String.valueOf(t.getMessage()))));
            }
        }, cacheMode);
    }

    /**
     * Runs the query under its name; its result or failure goes to the callback on the executor
     * (an answer stored later under the same request goes there too).
     */
    public void handleQuery(GraphQLQuery query, ResultCallback callback, Executor executor) {
        // Only the spec's graphRequest is sent, under the query's name.
        this.queryExecutor.execute(query.name, query.spec.graphRequest, callback, executor);
    }
}
