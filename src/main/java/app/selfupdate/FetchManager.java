/*
 * fetch builds a GraphRequest whose fresh and maximum cache ages both equal the request's TTL,
 * records the tag and passes the request to the query executor. Both outcomes go through deliver,
 * which runs the callback at once or, while paused is true, queues it in held. resume clears
 * paused and runs the queued outcomes outside the lock, so a callback may itself call fetch.
 * cancelAll cancels every tag recorded so far and drops queued outcomes; release only calls
 * cancelAll.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * The GraphQL fetches of one screen (service 33810, one per scope): each runs through the query
 * executor (33811) under its tag with the request's cache policy and TTL, and its outcome goes to
 * the callback on the given executor. While paused, outcomes wait and are handed over on resume;
 * cancelling (or releasing) drops the pending fetches.
 */
public final class FetchManager implements ResourceReleaser {
    private final QueryExecutor queryExecutor;
    /**
     * A concurrent set, so fetch may add tags while cancelAll iterates. A tag stays here after its
     * fetch completes and is removed only by cancelAll.
     */
    private final Set<String> tags = ConcurrentHashMap.newKeySet();
    private final List<Runnable> held = new ArrayList<>();
    /**
     * Callers set this field directly; nothing in this class sets it to true.
     */
    public volatile boolean paused;

    public FetchManager(Injector injector) {
        this.queryExecutor = (QueryExecutor) ServiceLocator.lookup(-1, 33811, injector);
    }

    public void fetch(String tag, FetchRequestBuilder request, FetchCallback callback, Executor executor) {
        GraphRequest graphRequest = GraphRequest.create(request.query);
        graphRequest.setCachePolicy(request.cachePolicy);
        graphRequest.setFreshCacheAgeSeconds(request.cacheTtlSeconds);
        graphRequest.setMaxCacheAgeSeconds(request.cacheTtlSeconds);
        this.tags.add(tag);
        this.queryExecutor.execute(tag, graphRequest, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                deliver(() -> callback.onSuccess(result));
            }

            @Override
            public void onFailure(Throwable t) {
                deliver(() -> callback.onFailure(t));
            }
        }, executor);
    }

    private void deliver(Runnable outcome) {
        synchronized (this.held) {
            // The check and the enqueue share a lock with resume, so an outcome cannot be queued
            // after resume has drained the list and then wait forever.
            if (this.paused) {
                this.held.add(outcome);
                return;
            }
        }
        // Runs outside the lock, on the thread the given executor chose.
        outcome.run();
    }

    /** Hands over the outcomes that came while paused, in order. */
    public void resume() {
        List<Runnable> waiting;
        synchronized (this.held) {
            this.paused = false;
            waiting = new ArrayList<>(this.held);
            this.held.clear();
        }
        for (Runnable outcome : waiting) {
            outcome.run();
        }
    }

    public void cancelAll() {
        for (String tag : this.tags) {
            this.queryExecutor.cancel(tag);
        }
        this.tags.clear();
        synchronized (this.held) {
            // Queued outcomes are dropped without running, so their callbacks never fire.
            this.held.clear();
        }
    }

    @Override
    public void release() {
        cancelAll();
    }
}
