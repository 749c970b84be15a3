/*
 * Holds one process-wide set of prefetched minutiae entries and a prefetcher whose queue hands
 * each request straight to the GraphQL query executor, returning the future of its result.
 * getInstance builds the cache on first use. entries is a public list for MinutiaeEntry objects,
 * each pairing an item with a future such as the one enqueue returns.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The prefetched minutiae of the signed-in user: the top suggestions with the fetch of their
 * objects, queued on the prefetcher.
 */
public final class MinutiaeCache {
    public static final SuggestionOrdering SUGGESTION_ORDERING = new SuggestionOrdering();
    /**
     * Volatile so that a thread that skips the lock in getInstance sees a fully built cache, not a
     * half-set reference.
     */
    static volatile MinutiaeCache instance;

    /** Runs prefetches through the GraphQL query executor. */
    public static final class Prefetcher {
        public final Queue queue;

        Prefetcher(GraphQLQueryExecutor executor) {
            this.queue = new Queue(executor);
        }
    }

    /** The prefetches, each sent as it is queued. */
    public static final class Queue {
        private final GraphQLQueryExecutor executor;

        Queue(GraphQLQueryExecutor executor) {
            this.executor = executor;
        }

        /**
         * Nothing is held back or batched: each call submits at once and returns the executor's
         * future, so two equal requests are submitted twice.
         */
        public ListenableFuture<GraphQLResult> enqueue(MinutiaeRequest request) {
            return executor.submit(request.toGraphQlRequest());
        }
    }

    /**
     * Copy-on-write, so threads iterating the entries while another thread adds one see a snapshot
     * and never get a ConcurrentModificationException; each add copies the list.
     */
    public final List<MinutiaeEntry> entries = new CopyOnWriteArrayList<>();
    public final Prefetcher prefetcher;

    public MinutiaeCache(GraphQLQueryExecutor executor) {
        this.prefetcher = new Prefetcher(executor);
    }

    public static MinutiaeCache getInstance(Injector injector) {
        // Double-checked: only the first call's injector is used to find the executor, and later
        // injectors are ignored once instance is set.
        if (instance == null) {
            synchronized (MinutiaeCache.class) {
                if (instance == null) {
                    instance = new MinutiaeCache(GraphQLQueryExecutor.getInstance(injector));
                }
            }
        }
        return instance;
    }
}
