/*
 * fetchCount sends the badge_count query with source and bucket parameters, accepting a cached
 * reply younger than ttlSeconds as fresh, and completes the returned future with the reply's
 * count. On any failure it resends the same parameters as a cache-only request limited to
 * stalenessSeconds. If that also fails, the future fails with the first, network error, not the
 * cache one. All callbacks use the direct executor, so they run on whichever thread completes the
 * query.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Fetches badge counts (service 33651): the "badge_count" query for a source and bucket through
 * the query executor (33811), a cached count younger than the TTL answering it, and one up to the
 * staleness limit answering when the server cannot. The reply's "count" is the count.
 */
public class FetchService {
    public static final String QUERY = "badge_count";
    /**
     * The String hash of "count", passed to the model's A5X to read the count.
     */
    public static final int COUNT = "count".hashCode();
    private final QueryExecutor queryExecutor;

    public FetchService(Injector injector) {
        this.queryExecutor = (QueryExecutor) ServiceLocator.lookup(-1, 33811, injector);
    }

    public ListenableFuture<Integer> fetchCount(String source, Object bucket, long ttlSeconds, long stalenessSeconds) {
        GraphQLParams query = new GraphQLParams(QUERY);
        query.setParam("source", source);
        // String.valueOf turns a null bucket into the text null instead of leaving the parameter
        // out.
        query.setParam("bucket", String.valueOf(bucket));
        GraphRequest request = GraphRequest.create(query);
        request.setFreshCacheAgeSeconds(ttlSeconds);
        SettableFuture<Integer> count = SettableFuture.create();
        this.queryExecutor.execute(QUERY, request, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                count.set(((GSTModelShape1S0000000) ((GraphQLResult) result).rootObject).A5X(COUNT));
            }

            @Override
            public void onFailure(Throwable t) {
                GraphRequest stale = GraphRequest.create(query);
                stale.setCachePolicy(CachePolicy.CACHE_ONLY);
                stale.setMaxCacheAgeSeconds(stalenessSeconds);
                queryExecutor.execute(QUERY, stale, new FutureCallback<Object>() {
                    @Override
                    public void onSuccess(Object cached) {
                        count.set(((GSTModelShape1S0000000) ((GraphQLResult) cached).rootObject).A5X(COUNT));
                    }

                    @Override
                    public void onFailure(Throwable none) {
                        // Uses t rather than none, so callers see why the network fetch failed.
                        count.setException(t);
                    }
                }, MoreExecutors.directExecutor());
            }
        }, MoreExecutors.directExecutor());
        return count;
    }
}
