/*
 * Runs GraphQL requests and keeps three shared concurrent maps: futures pending per tag, answers
 * cached per key with their store time, and callbacks subscribed per key and tag. For a
 * GraphRequest, execute first tries the cache. Otherwise it calls send, which registers the future
 * under its tag. A success goes through store, which records the answer and pushes a copy to every
 * subscriber of that key; only after that is the caller's callback subscribed. cancel undoes both
 * registrations for a tag.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.graphservice.interfaces.Summary;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * The tagged GraphQL fetcher (services 33811 and 33133): runs queries through the GraphQL executor
 * (33775) and calls back on the caller's executor, runs query tasks on the background executor,
 * and cancels every pending query and subscription of a tag at once. Each answer is cached under
 * its request's {@link #cacheKey}; a request may be answered from that cache (see
 * {@link GraphRequest}), and every new answer stored under a key goes to the key's subscribers.
 */
public class QueryExecutor implements GraphFetcher {
    private final LicenseProvider graphQl;
    private final ListeningExecutorService executor;
    /**
     * Futures still in flight, grouped by tag. A future leaves its set when it completes, and the
     * whole set goes when its tag is cancelled.
     */
    private final Map<String, Set<ListenableFuture<?>>> pending = new ConcurrentHashMap<>();
    /**
     * Latest answer per cache key, with its store time in ms; a later store under the same key
     * replaces it.
     */
    private final Map<Object, CachedResult> cache = new ConcurrentHashMap<>();
    /** Subscribers of each cache key, one per tag. */
    private final Map<Object, Map<String, Subscription>> subscriptions = new ConcurrentHashMap<>();

    private static final class CachedResult {
        final GraphQLResult result;
        final long storedAtMs;

        CachedResult(GraphQLResult result, long storedAtMs) {
            this.result = result;
            this.storedAtMs = storedAtMs;
        }
    }

    /**
     * A subscriber's callback together with the executor it must be run on.
     */
    private static final class Subscription {
        final FutureCallback callback;
        final Executor executor;

        Subscription(FutureCallback callback, Executor executor) {
            this.callback = callback;
            this.executor = executor;
        }
    }

    public QueryExecutor(Injector injector) {
        this.graphQl = LicenseProvider.get(injector);
        // The background executor is looked up by service number and cast, so a service of another
        // type fails here with a ClassCastException.
        this.executor = (ListeningExecutorService) ServiceLocator.lookup(-1, 34305, injector);
    }

    /** The key the request's answer is cached under: the query with its variables. */
    public static Object cacheKey(GraphQlRequest request) {
        // Two requests with equal query and variables give equal text, so they share one cache
        // entry and one set of subscribers.
        return GraphQLServiceJNI.requestBody(request).toString();
    }

    /**
     * Sends the request; its result or failure goes to the callback on the given executor, unless
     * the tag is cancelled first. After a result the callback stays subscribed, under the tag, to
     * the answers later stored under the request's key. A cached answer younger than the request's
     * fresh age (or, for a cache-only request, its max age) is handed over instead of asking; a
     * cache-only request without one fails.
     */
    public void execute(String tag, GraphQlRequest request, FutureCallback callback, Executor callbackExecutor) {
        Object key = cacheKey(request);
        if (request instanceof GraphRequest) {
            GraphRequest graphRequest = (GraphRequest) request;
            boolean cacheOnly = graphRequest.cachePolicy == CachePolicy.CACHE_ONLY;
            CachedResult cached = this.cache.get(key);
            if (cached != null) {
                // Age in ms since the entry was stored: stored at 1000 and read at 11000 gives
                // 10000.
                long ageMs = System.currentTimeMillis() - cached.storedAtMs;
                // A cache-only request accepts an answer up to and including its max age; any
                // other request takes it only while it is strictly younger than its fresh age.
                // With a fresh age of 30 s, an answer 10000 ms old is handed over, while one 30000
                // ms old is not and the request is sent.
                if (cacheOnly ? ageMs <= graphRequest.maxCacheAgeSeconds * 1000 : ageMs < graphRequest.freshCacheAgeSeconds * 1000) {
                    // The answer handed over is a copy marked as coming from cache; it keeps the
                    // stored network-complete flag.
                    GraphQLResult answer = withSource(cached.result, "cache");
                    callbackExecutor.execute(() -> callback.onSuccess(answer));
                    return;
                }
            }
            // Reached with no cached answer or one too old; a cache-only request never goes to the
            // network.
            if (cacheOnly) {
                IOException missing = new IOException("No cached result within " + graphRequest.maxCacheAgeSeconds + " s");
                callbackExecutor.execute(() -> callback.onFailure(missing));
                return;
            }
        }
        // Requests that are not GraphRequests skip the cache check and are always sent.
        ListenableFuture<GraphQLResult> future = send(tag, request);
        // The listener runs directly on the thread that completes the future; only the final
        // hand-off to the caller goes through callbackExecutor.
        Futures.addCallback(future, new FutureCallback<GraphQLResult>() {
            @Override
            public void onSuccess(GraphQLResult result) {
                // The tag's old subscription to this key is removed before store, so store's
                // consistency update does not also reach this callback. The callback gets the
                // unmodified result below and is only then subscribed for later answers.
                Map<String, Subscription> ofKey = QueryExecutor.this.subscriptions.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
                ofKey.remove(tag);
                store(key, result);
                ofKey.put(tag, new Subscription(callback, callbackExecutor));
                callbackExecutor.execute(() -> callback.onSuccess(result));
            }

            @Override
            public void onFailure(Throwable t) {
                // A cancelled future also fails; that failure is dropped so that a cancelled tag
                // sees no callback.
                if (!future.isCancelled()) {
                    callbackExecutor.execute(() -> callback.onFailure(t));
                }
            }
        }, MoreExecutors.directExecutor());
    }

    /**
     * Sends the request to the server under the tag; cancelling the tag cancels the future, and
     * {@link #execute} then calls no callback.
     */
    public ListenableFuture<GraphQLResult> send(String tag, GraphQlRequest request) {
        ListenableFuture<GraphQLResult> future = this.graphQl.submit(request);
        // The tag's set is created on first use and shared by all sends under that tag.
        Set<ListenableFuture<?>> ofTag = this.pending.computeIfAbsent(tag, key -> ConcurrentHashMap.newKeySet());
        ofTag.add(future);
        // Completion of any kind (success, failure or cancellation) removes the future from the
        // set it was added to, even if cancel has already taken that set out of the map.
        future.addListener(() -> ofTag.remove(future), MoreExecutors.directExecutor());
        return future;
    }

    /** The answer cached under the key, or null. */
    public GraphQLResult cached(Object cacheKey) {
        CachedResult cached = this.cache.get(cacheKey);
        return cached == null ? null : cached.result;
    }

    /** Caches the answer under the key and hands it to the key's subscribers as a consistency update. */
    public void store(Object cacheKey, GraphQLResult result) {
        // The store time is taken now, so the age execute checks counts from this call, not from
        // when the request was sent.
        this.cache.put(cacheKey, new CachedResult(result, System.currentTimeMillis()));
        Map<String, Subscription> ofKey = this.subscriptions.get(cacheKey);
        if (ofKey != null) {
            // One copy marked consistency is made and handed to all subscribers, each on its own
            // executor; with no subscribers only the cache changes.
            GraphQLResult update = withSource(result, "consistency");
            for (Subscription subscription : ofKey.values()) {
                subscription.executor.execute(() -> subscription.callback.onSuccess(update));
            }
        }
    }

    /**
     * Subscribes the callback, under the tag, to the answers stored under the cache key from now
     * on; it replaces the tag's earlier subscription to the key. With deliverCached, the answer
     * cached now is handed over at once.
     */
    public void subscribe(String tag, Object cacheKey, FutureCallback callback, Executor callbackExecutor, boolean deliverCached) {
        Subscription subscription = new Subscription(callback, callbackExecutor);
        // Putting by tag replaces an earlier subscription of the same tag and key, so each tag
        // holds at most one callback per key.
        this.subscriptions.computeIfAbsent(cacheKey, key -> new ConcurrentHashMap<>()).put(tag, subscription);
        CachedResult cached = this.cache.get(cacheKey);
        // The cached answer is handed over whatever its age; without one, or without
        // deliverCached, the callback waits for the next store.
        if (deliverCached && cached != null) {
            GraphQLResult answer = withSource(cached.result, "cache");
            callbackExecutor.execute(() -> callback.onSuccess(answer));
        }
    }

    /**
     * Drops the answers cached for the query, whatever their variables, so that the query is asked
     * again: a mutation changed what they hold.
     */
    public void forget(String queryId) {
        // A key is the request body as text, which begins with its query: {query=ID, variables=...}.
        String prefix = "{query=" + queryId + ",";
        // The trailing comma keeps apart ids that merely share a start: forgetting id 12 uses the
        // prefix {query=12, and leaves the keys of id 123. Only cached answers go; subscriptions
        // stay and receive the next answer stored.
        this.cache.keySet().removeIf(key -> key.toString().startsWith(prefix));
    }

    /** Runs a query task on the background executor. */
    public <T> ListenableFuture<T> submit(Callable<T> task) {
        // The returned future is the executor's own and is not registered under any tag, so cancel
        // never reaches it.
        return this.executor.submit(task);
    }

    /** Cancels the pending queries sent under the tag, and its subscriptions; no callback is called. */
    @Override
    public void cancel(String tag) {
        // The set is removed first, so futures sent under the tag after this point start a new set
        // and are not cancelled by this call.
        Set<ListenableFuture<?>> ofTag = this.pending.remove(tag);
        if (ofTag != null) {
            for (ListenableFuture<?> future : ofTag) {
                // Cancelling makes execute's failure listener see isCancelled and stay silent.
                future.cancel(true);
            }
        }
        // Every key's map is visited, because subscriptions are stored by key first and then by
        // tag.
        for (Map<String, Subscription> ofKey : this.subscriptions.values()) {
            ofKey.remove(tag);
        }
    }

    private static GraphQLResult withSource(GraphQLResult result, String source) {
        // An answer without a summary counts as network complete. The copy shares the root object
        // and gets a new Summary built from that flag and the given source.
        boolean complete = result.summary == null || result.summary.isNetworkComplete;
        return new GraphQLResult(result.rootObject, new Summary(null, complete, source));
    }
}
