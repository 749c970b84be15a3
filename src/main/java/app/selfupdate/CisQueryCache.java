/*
 * Keeps one concurrent map of results per cache kind and answers queries through handleCached. A
 * hit is posted to the caller's executor, and a miss runs the query through the graph service,
 * storing a successful answer before passing it on. Failures are passed on and never cached.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.interfaces.GraphQLQuery;
import com.facebook.graphservice.interfaces.GraphQLService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Results of prefetched search queries, by kind and key: a query whose key is cached is answered
 * from it; otherwise it runs and its answer is cached under the key.
 */
public final class CisQueryCache {
    private final Map<CisCacheKind, Map<String, GraphQLResult>> results = new ConcurrentHashMap<>();
    private final Injector injector;

    public CisQueryCache(Injector injector) {
        this.injector = injector;
    }

    private Map<String, GraphQLResult> of(CisCacheKind kind) {
        // Creates a kind's map on first use, so contains or clear on an unused kind just leaves an
        // empty map.
        return this.results.computeIfAbsent(kind, k -> new ConcurrentHashMap<>());
    }

    public boolean contains(CisCacheKind kind, String key) {
        return of(kind).containsKey(key);
    }

    public void clear(CisCacheKind kind) {
        of(kind).clear();
    }

    public void handleCached(CisCacheKind kind, String key, GraphQLQuery query, GraphRequestSpec spec, ResultCallback callback,
            Executor executor) {
        GraphQLResult cached = of(kind).get(key);
        if (cached != null) {
            // A hit is also delivered on the executor, never on the calling thread.
            executor.execute(() -> callback.onSuccess(cached));
            return;
        }
        ((GraphQLService) ServiceLocator.get(9796, this.injector)).handleQuery(query, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                of(kind).put(key, (GraphQLResult) result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }
        }, executor);
    }
}
