/*
 * Handles the result of one head fetch or cache subscription for the stories tray. On success the
 * controller's data store turns the result into a payload and data, which become the controller's
 * current entry under its lock; listeners and hooks are told only when the payload differs from
 * the previous one. A failure is either reported through
 * FetchSubscribeCallback.onHeadFetchFailure, followed by a resubscription to the held data's cache
 * key, or retried as a cache-only read. Retries use a new callback with `cacheOnlyRetry` false, so
 * they do not chain.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.interfaces.Summary;

import java.util.concurrent.ExecutorService;

public final class StoriesFetchCallback implements ResultCallback {
    public final FetcherBundle fetcher;
    public final FetchParams params;
    private final boolean cacheOnlyRetry;
    public final FetchSubscribeCallback subscribeCallback;
    /**
     * Snapshot of the controller's data taken at construction; onFailure sees that snapshot, not
     * what the controller holds when the failure arrives.
     */
    private final FetchState fetchState;

    public StoriesFetchCallback(FetcherBundle fetcherBundle, FetchParams fetchParams, boolean cacheOnlyRetry, FetchSubscribeCallback fetchSubscribeCallback) {
        this.fetcher = fetcherBundle;
        this.params = fetchParams;
        this.cacheOnlyRetry = cacheOnlyRetry;
        this.subscribeCallback = fetchSubscribeCallback;
        this.fetchState = (FetchState) fetchSubscribeCallback.controller.getCurrentData();
    }

    @Override
    public final void onFailure(Throwable th) {
        // The cache-only path runs only for a callback built with `cacheOnlyRetry` set, as
        // fetchAndSubscribe does, when no data was held at construction; every other failure is
        // reported.
        if (!this.cacheOnlyRetry || this.fetchState != null) {
            this.subscribeCallback.onHeadFetchFailure(th);
            if (!(this.fetchState == null || this.fetchState.cacheKey == null)) {
                // Resubscribing to the held data's cache key keeps updates coming after the failed
                // request; the new callback's own failures are reported, not retried from cache.
                StoriesFetchCallback callback = new StoriesFetchCallback(this.fetcher, this.params, false, this.subscribeCallback);
                ScopeState scopeState = this.fetcher.scopeState;
                ((QueryExecutor) ServiceLocator.A06(0, 33811, scopeState))
                        .subscribe("StoriesFetcherImpl", this.fetchState.cacheKey, callback, (ExecutorService) ServiceLocator.A06(1, 34302, scopeState), true);
            }
        } else {
            Tracer.A03("StoriesFetcherImpl.Callback.retryCacheOnly");
            try {
                GraphRequest newRequest = this.fetcher.dataStore.newRequest(this.params);
                newRequest.setCachePolicy(CachePolicy.CACHE_ONLY);
                // 86400 seconds accepts cached data up to 24 hours old.
                newRequest.setMaxCacheAgeSeconds(86400L);
                StoriesFetchCallback callback = new StoriesFetchCallback(this.fetcher, this.params, false, this.subscribeCallback);
                ScopeState scopeState = this.fetcher.scopeState;
                ((QueryExecutor) ServiceLocator.A06(0, 33811, scopeState))
                        .execute("StoriesFetcherImpl", newRequest, callback, (ExecutorService) ServiceLocator.A06(1, 34302, scopeState));
            } finally {
                Tracer.A02();
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        boolean fromCache;
        FetchReason fetchReason;
        GraphQLResult graphQLResult = (GraphQLResult) result;
        String source = null;
        Summary summary;
        // A null result or summary leaves the source null, which maps to FETCH and counts as
        // server data.
        if (graphQLResult != null && (summary = graphQLResult.summary) != null) {
            source = summary.source;
        }
        if ("consistency".equals(source)) {
            fetchReason = FetchReason.CONSISTENCY;
        } else {
            fetchReason = FetchReason.FETCH;
        }
        Tracer.A05("onSuccess_%s", String.valueOf(source));
        try {
            Object previousPayload;
            fromCache = "cache".equals(source);
            TrayPayload payload = (TrayPayload) this.fetcher.dataStore.prepare(fetchReason, this.params, graphQLResult);
            FetchSubscribeCallback fetchSubscribeCallback = this.subscribeCallback;
            // Only a source of "cache" marks the entry as not from the server; "consistency" and
            // unknown sources count as server data, which isFreshEnough requires.
            boolean fromServer = !fromCache;
            if (payload == null) {
                // A missing prepared payload is reported as a failure with no error.
                fetchSubscribeCallback.onHeadFetchFailure(null);
            } else {
                StoriesTrayFetchController controller = fetchSubscribeCallback.controller;
                Object data = controller.dataStore.postProcess(fetchReason, fetchSubscribeCallback.fetchParams, payload);
                TrayCacheEntry newEntry = new TrayCacheEntry(fetchSubscribeCallback.fetchParams, data, payload, fromServer, ((Clock) ServiceLocator.A06(0, 7, controller.contextHolder)).now());
                synchronized (controller.lock) {
                    // A refresh answered from cache keeps the pending timeout and the fetching
                    // state, so the network answer can still arrive; any other result ends the
                    // fetch if this is the current callback. Example: fromRefresh true and source
                    // "cache" skips the cancel.
                    if (!(!fromServer && fetchSubscribeCallback.fromRefresh)) {
                        FetchSubscribeCallback.cancelPendingFetch(fetchSubscribeCallback);
                    }
                    TrayCacheEntry previousEntry = controller.currentResult;
                    controller.currentResult = newEntry;
                    // While a timeout is pending, only the cache hook runs and listeners are not
                    // told yet; onHeadFetchFailure delivers the held data under MEMORY_TIMEOUT if
                    // the fetch then fails.
                    if (controller.scheduledRefresh != null) {
                        controller.hooks.onCacheUpdated(newEntry.payload);
                    } else {
                        if (previousEntry != null) {
                            previousPayload = previousEntry.payload;
                        } else {
                            previousPayload = null;
                        }
                        // An unchanged payload updates the cache hook without a broadcast, so
                        // listeners are not notified of identical data.
                        if (controller.dataStore.isSameData(previousPayload, newEntry.payload)) {
                            controller.hooks.onCacheUpdated(newEntry.payload);
                        } else {
                            controller.listenerBroadcaster.broadcastDataChanged(controller.listeners, fetchReason, newEntry.params, newEntry.data);
                            controller.hooks.onCacheUpdated(newEntry.payload);
                            controller.hooks.onDataChanged(fetchReason, fetchSubscribeCallback.fetchParams, newEntry.payload, newEntry.data);
                        }
                    }
                }
            }
        } finally {
            Tracer.A02();
        }
    }
}
