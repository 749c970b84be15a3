/*
 * Keeps the stories tray's current data and drives the fetches that replace it. The public entry
 * points take `lock`, then either start a head fetch through fetchAndSubscribe or request the next
 * page, and each points `subscribeCallback` at a new FetchSubscribeCallback. Results come back
 * through StoriesFetchCallback and FetchSubscribeCallback, which, under the same lock, replace
 * `currentResult`, end the pending timeout and notify `listeners` through `listenerBroadcaster`
 * and `hooks`. postProcessAndNotifyDataChanged re-derives data from the stored payload for those
 * notifications. The static helpers take no lock themselves; the shown callers hold `lock`.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;
import com.facebook.graphservice.interfaces.GraphQLService;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.base.Preconditions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class StoriesTrayFetchController {
    public final FetchConfig fetchConfig;
    public final TrayDataStore dataStore;
    public final TrayHooks hooks;
    public final FetcherBundle fetcherBundle;
    public final ListenerBroadcaster listenerBroadcaster;
    /**
     * Monitor for fetchState, subscribeCallback, scheduledRefresh, refreshFuture and
     * currentResult; the result and failure callbacks take it before touching them.
     */
    public final Object lock = new Object();
    public ScopeState contextHolder = null;
    /**
     * Moves from IDLE to SUBSCRIBED in subscribe and to SUBSCRIBED_AND_FETCHING in
     * fetchAndSubscribe, and goes back to SUBSCRIBED in FetchSubscribeCallback.cancelPendingFetch.
     */
    public TrayFetchState fetchState = TrayFetchState.IDLE;
    public final ListenerList listeners = new ListenerList<>();
    /**
     * The callback of the latest fetch; replacing it makes earlier callbacks fail the identity
     * check in cancelPendingFetch, so their late results cannot reset state.
     */
    public FetchSubscribeCallback subscribeCallback = null;
    /**
     * Set when fetchAndSubscribe schedules a timeout and cleared by cancelPendingFetch; while it
     * is set, StoriesFetchCallback.onSuccess updates only the cache hook.
     */
    public Runnable scheduledRefresh = null;
    /**
     * Future of that timeout, cancelled at the same point `scheduledRefresh` is cleared.
     */
    public ScheduledFuture refreshFuture = null;
    /**
     * Params, payload, processed data, server flag and time of the latest result; always replaced
     * with a new entry, never modified.
     */
    public TrayCacheEntry currentResult = null;

    public static void logState(StoriesTrayFetchController storiesTrayFetchController) {
        // Collects a state summary; nothing consumes it.
        Object[] stateArgs = new Object[5];
        stateArgs[0] = storiesTrayFetchController.fetchState;
        TrayCacheEntry trayCacheEntry = storiesTrayFetchController.currentResult;
        stateArgs[1] = trayCacheEntry != null;
        // Freshness is judged against the entry's own params, so a retry_on_connectivity_change
        // entry gets the 24-hour window.
        stateArgs[2] = trayCacheEntry != null && isFreshEnough(storiesTrayFetchController, trayCacheEntry.params, trayCacheEntry);
        stateArgs[3] = storiesTrayFetchController.scheduledRefresh != null;
        stateArgs[4] = storiesTrayFetchController.listeners.size();
    }

    public static void subscribe(StoriesTrayFetchController storiesTrayFetchController) {
        TrayCacheEntry trayCacheEntry;
        FetchParams fetchParams;
        // Acts only from IDLE, so a call while subscribed or fetching does nothing; it requires a
        // current entry and throws IllegalStateException without one.
        if (storiesTrayFetchController.fetchState == TrayFetchState.IDLE) {
            Tracer.A03("graphQLSubscribe");
            try {
                trayCacheEntry = storiesTrayFetchController.currentResult;
                if (trayCacheEntry == null) {
                    throw new IllegalStateException("Can't subscribe with null data");
                }
                if (storiesTrayFetchController.fetchState != TrayFetchState.SUBSCRIBED) {
                    storiesTrayFetchController.fetchState = TrayFetchState.SUBSCRIBED;
                }
                // Subscribes with the params of the data already held, through a callback whose
                // `fromRefresh` is false.
                fetchParams = (FetchParams) trayCacheEntry.params;
                FetchSubscribeCallback fetchSubscribeCallback = new FetchSubscribeCallback(storiesTrayFetchController, fetchParams, false);
                storiesTrayFetchController.subscribeCallback = fetchSubscribeCallback;
                FetcherBundle fetcherBundle = storiesTrayFetchController.fetcherBundle;
                FetchState fetchState = (FetchState) fetchSubscribeCallback.controller.getCurrentData();
                // The cache key comes from the current data; without one, the state still becomes
                // SUBSCRIBED and the callback is installed, but no subscription is made.
                if (fetchState != null && fetchState.cacheKey != null) {
                    StoriesFetchCallback callback = new StoriesFetchCallback(fetcherBundle, fetchParams, false, fetchSubscribeCallback);
                    ScopeState scopeState = fetcherBundle.scopeState;
                    ((QueryExecutor) ServiceLocator.A06(0, 33811, scopeState))
                            .subscribe("StoriesFetcherImpl", fetchState.cacheKey, callback, (ExecutorService) ServiceLocator.A06(1, 34302, scopeState), true);
                }
            } finally {
                Tracer.A02();
            }
        }
    }

    /**
     * Takes the lock itself so outside callers get a consistent read; code already holding `lock`
     * can still call it because Java monitors are reentrant.
     */
    public final Object getCurrentData() {
        Object data;
        synchronized (this.lock) {
            TrayCacheEntry trayCacheEntry = this.currentResult;
            data = trayCacheEntry == null ? null : trayCacheEntry.data;
        }
        return data;
    }

    public static void postProcessAndNotifyDataChanged(final StoriesTrayFetchController storiesTrayFetchController, FetchReason fetchReason, ListenerList listenerList) {
        // With no entry or no listeners this does nothing, so data is not re-processed when no one
        // would be notified.
        if (storiesTrayFetchController.currentResult != null && !listenerList.isEmpty()) {
            Tracer.A05("postProcessAndNotifyDataChanged_%s", fetchReason);
            try {
                Object params = storiesTrayFetchController.currentResult.params;
                // Re-runs postProcess on the stored payload for the given reason and keeps
                // payload, server flag and timestamp, so re-deriving the data does not change
                // freshness.
                Object processedData = storiesTrayFetchController.dataStore.postProcess(fetchReason, params, storiesTrayFetchController.currentResult.payload);
                TrayCacheEntry previousEntry = storiesTrayFetchController.currentResult;
                storiesTrayFetchController.currentResult = new TrayCacheEntry(params, processedData, previousEntry.payload, previousEntry.fromServer, previousEntry.timestamp);
                storiesTrayFetchController.listenerBroadcaster.broadcastDataChanged(listenerList, fetchReason, storiesTrayFetchController.currentResult.params, storiesTrayFetchController.currentResult.data);
                TrayHooks trayHooks = storiesTrayFetchController.hooks;
                TrayCacheEntry updatedEntry = storiesTrayFetchController.currentResult;
                trayHooks.onDataChanged(fetchReason, updatedEntry.params, updatedEntry.payload, updatedEntry.data);
            } finally {
                Tracer.A02();
            }
        }
    }

    /**
     * An entry is fresh only if it came from the server and its age, now minus its timestamp, is
     * under the limit. retry_on_connectivity_change allows 86,400,000 ms (24 hours); other queries
     * use the experiment gate's value, and zero there falls back to 540,000 ms (9 minutes).
     * Example: timestamp 1,000,000 and now 1,500,000 give an age of 500,000, fresh under the
     * 9-minute default.
     */
    public static boolean isFreshEnough(StoriesTrayFetchController storiesTrayFetchController, Object params, TrayCacheEntry trayCacheEntry) {
        if (trayCacheEntry == null) {
            return false;
        }
        FetchConfig fetchConfig = storiesTrayFetchController.fetchConfig;
        long maxAgeMillis;
        if ("retry_on_connectivity_change".equals(((FetchParams) params).queryReason)) {
            maxAgeMillis = 86400000L;
        } else {
            maxAgeMillis = ((ExperimentGate) ServiceLocator.A06(0, 9875, fetchConfig.scopeState)).getLong(567515508377394L);
            if (maxAgeMillis == 0L) {
                maxAgeMillis = 540000L;
            }
        }
        return trayCacheEntry.fromServer && ((Clock) ServiceLocator.A06(0, 7, storiesTrayFetchController.contextHolder)).now() - trayCacheEntry.timestamp < maxAgeMillis;
    }

    /**
     * When a fetch is already running, this returns unless `shouldStartLiveFetcherImmediately` is
     * set. Otherwise it marks the state as fetching, installs a refresh callback, issues the
     * request and may schedule a timeout. Takes no lock itself; automatedRefresh calls it while
     * holding `lock`.
     */
    public static void fetchAndSubscribe(StoriesTrayFetchController storiesTrayFetchController, Object params, boolean shouldStartLiveFetcherImmediately, boolean shouldScheduleRefresh) {
        if (!shouldStartLiveFetcherImmediately && storiesTrayFetchController.fetchState == TrayFetchState.SUBSCRIBED_AND_FETCHING) {
            return;
        }
        Tracer.A03("graphQLFetchAndSubscribe");
        try {
            if (storiesTrayFetchController.fetchState != TrayFetchState.SUBSCRIBED_AND_FETCHING) {
                storiesTrayFetchController.fetchState = TrayFetchState.SUBSCRIBED_AND_FETCHING;
            }
            TrayHooks trayHooks = storiesTrayFetchController.hooks;
            Tracer.A03("BaseStoriesTrayFetchControllerHooks.onBeforeFetchAndSubscribe");
            try {
                String clientRequestId = ((TraySession) trayHooks.sessionProvider.get()).getClientRequestId();
                TrayMarkerSession trayMarkerSession = (TrayMarkerSession) ServiceLocator.A06(3, 41126, trayHooks.scopeState);
                ((TrayFetchLogger) ServiceLocator.A06(3, 41146, trayMarkerSession.scopeState)).markPoint("fetch_begin");
                ((TrayFetchLogger) ServiceLocator.A06(3, 41146, trayMarkerSession.scopeState)).annotate("client_request_id", clientRequestId);
                ((TrayFetchTimer) ServiceLocator.A06(4, 41147, trayMarkerSession.scopeState)).mark("fetch_begin");
            } finally {
                Tracer.A02();
            }
            FetchSubscribeCallback fetchSubscribeCallback = new FetchSubscribeCallback(storiesTrayFetchController, params, true);
            storiesTrayFetchController.subscribeCallback = fetchSubscribeCallback;
            FetcherBundle fetcherBundle = storiesTrayFetchController.fetcherBundle;
            FetchParams fetchParams = (FetchParams) params;
            FetchState fetchState = (FetchState) fetchSubscribeCallback.controller.getCurrentData();
            // With `cacheOnlyRetry` true, a failure while no data is held makes
            // StoriesFetchCallback fall back to a 24-hour cache-only read.
            StoriesFetchCallback callback = new StoriesFetchCallback(fetcherBundle, fetchParams, true, fetchSubscribeCallback);
            GraphRequest request = fetcherBundle.dataStore.newRequest(fetchParams);
            // Cache ages are zeroed only when data is already held; a first fetch keeps the
            // request defaults from the store.
            if (fetchState != null) {
                request.setMaxCacheAgeSeconds(0L);
                request.setFreshCacheAgeSeconds(0L);
            }
            ScopeState scopeState = fetcherBundle.scopeState;
            ((QueryExecutor) ServiceLocator.A06(0, 33811, scopeState))
                    .execute("StoriesFetcherImpl", request, callback, (ExecutorService) ServiceLocator.A06(1, 34302, scopeState));
            // When scheduling is requested and the gate is off, a FetchTimeoutRunnable fires after
            // 2000 ms unless cancelPendingFetch cancels it first when this fetch ends.
            if (shouldScheduleRefresh && !((ExperimentGate) ServiceLocator.A06(1, 9875, storiesTrayFetchController.contextHolder)).isEnabled(286040529114822L)) {
                FetchTimeoutRunnable refreshRunnable = new FetchTimeoutRunnable(storiesTrayFetchController);
                storiesTrayFetchController.scheduledRefresh = refreshRunnable;
                storiesTrayFetchController.refreshFuture = ((ScheduledExecutorService) ServiceLocator.A06(2, 34291, storiesTrayFetchController.contextHolder))
                        .schedule(refreshRunnable, 2000L, TimeUnit.MILLISECONDS);
            }
            TrayHooks afterHooks = storiesTrayFetchController.hooks;
            Tracer.A03("BaseStoriesTrayFetchControllerHooks.onAfterFetchAndSubscribe");
            try {
                ((StoriesTrayDiagnostics) ServiceLocator.A06(7, 41269, afterHooks.scopeState)).recordEvent("onFetch");
                // Each started fetch gets a new random request id on the hooks.
                afterHooks.fetchRequestId = UuidGenerator.generate().toString();
            } finally {
                Tracer.A02();
            }
        } finally {
            Tracer.A02();
        }
    }

    /**
     * contextHolder is what the static helpers read the clock, experiment gate and scheduler from.
     */
    public StoriesTrayFetchController(Injector injector, FetchConfig fetchConfig, TrayDataStore trayDataStore, TrayHooks trayHooks, FetcherBundle fetcherBundle, APAProviderShape0S0000000 aPAProviderShape0S0000000) {
        this.contextHolder = new ScopeState(3, injector);
        this.fetchConfig = fetchConfig;
        this.dataStore = trayDataStore;
        this.hooks = trayHooks;
        this.fetcherBundle = fetcherBundle;
        this.listenerBroadcaster = new ListenerBroadcaster(aPAProviderShape0S0000000);
    }

    /**
     * Rejects null params with a NullPointerException before locking, then forces a fetch even if
     * one is running and schedules no timeout.
     */
    public final void automatedRefresh(Object params) {
        Tracer.A03("FetchControllerImpl.automatedRefresh");
        try {
            Preconditions.checkNotNull(params);
            synchronized (this.lock) {
                logState(this);
                fetchAndSubscribe(this, params, true, false);
            }
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Does nothing when no data is held. Otherwise it installs a new refresh callback and, if the
     * store's page request for the current data has a next page that is not in flight, requests
     * that page through a PaginationCallback. fetchState is left unchanged.
     */
    public final void pullToRefresh(Object params) {
        Preconditions.checkNotNull(params);
        synchronized (this.lock) {
            logState(this);
            if (getCurrentData() != null) {
                this.subscribeCallback = new FetchSubscribeCallback(this, params, true);
                FetcherBundle fetcherBundle = this.fetcherBundle;
                FetchState fetchState = (FetchState) this.subscribeCallback.controller.getCurrentData();
                FetchContext fetchContext = new FetchContext(this.subscribeCallback);
                if (fetchState != null) {
                    PaginationState paginationState = (PaginationState) ServiceLocator.A06(2, 8565, fetcherBundle.scopeState);
                    TrayDataStore trayDataStore = fetcherBundle.dataStore;
                    // The page request is derived from the current data, while the page size comes
                    // from the params passed in.
                    PageRequest pageRequest = trayDataStore.pageRequestFor(fetchState);
                    int pageSize = trayDataStore.pageSize((FetchParams) params);
                    CacheMode cacheMode = CacheMode.DEFAULT;
                    if (pageRequest.hasNext && !pageRequest.inFlight) {
                        synchronized (paginationState.inFlightPageKeys) {
                            // `add` returns false when the key is already in flight, which skips
                            // the marker setup below; PaginationCallback removes the key when the
                            // request ends.
                            if (paginationState.inFlightPageKeys.add(pageRequest.key)) {
                                FetchSubscribeCallback fetchSubscribeCallback = fetchContext.callback;
                                TrayHooks trayHooks = fetchSubscribeCallback.controller.hooks;
                                FetchParams fetchParams = (FetchParams) fetchSubscribeCallback.fetchParams;
                                TrayMarkerSession trayMarkerSession = (TrayMarkerSession) ServiceLocator.A06(3, 41126, trayHooks.scopeState);
                                String fetchSurface = fetchParams.fetchSurface;
                                String paginationSource = fetchParams.paginationSource;
                                // Sets up the marker that PaginationCallback later ends on success
                                // or error, annotated with the tray session id, layout values,
                                // fetch surface and, when present, the pagination source.
                                PerfMarkerHelper perfMarkerHelper = (PerfMarkerHelper) ServiceLocator.A06(2, 8624, trayMarkerSession.scopeState);
                                // A still-running pagination marker is cancelled before a new one starts.
                                if (((QuickPerformanceLogger) ServiceLocator.A06(0, 41705, perfMarkerHelper.scopeState)).isMarkerOn(13238297)) {
                                    perfMarkerHelper.annotate("cancellation_reason", "pull_to_refresh");
                                    perfMarkerHelper.endMarker((short) 4);
                                }
                                ((QuickPerformanceLogger) ServiceLocator.A06(0, 41705, perfMarkerHelper.scopeState)).markerStart(13238297, 0);
                                TrayMarkerAnnotator markerAnnotator = (TrayMarkerAnnotator) ServiceLocator.A06(1, 41134, perfMarkerHelper.scopeState);
                                ((QuickPerformanceLogger) ServiceLocator.A06(0, 41705, markerAnnotator.scopeState))
                                        .markerAnnotate(13238297, "tray_session_id", ((TraySession) markerAnnotator.sessionProvider.get()).getTraySessionId());
                                ((QuickPerformanceLogger) ServiceLocator.A06(0, 41705, markerAnnotator.scopeState))
                                        .markerAnnotate(13238297, "preview_type", "rectangle");
                                ((QuickPerformanceLogger) ServiceLocator.A06(0, 41705, markerAnnotator.scopeState))
                                        .markerAnnotate(13238297, "fetch_surface", fetchSurface);
                                ((QuickPerformanceLogger) ServiceLocator.A06(0, 41705, markerAnnotator.scopeState))
                                        .markerAnnotate(13238297, "grid_layout_column_size", String.valueOf(3));
                                ((QuickPerformanceLogger) ServiceLocator.A06(0, 41705, ((PerfMarkerHelper) ServiceLocator.A06(2, 8624, trayMarkerSession.scopeState)).scopeState))
                                        .markerPoint(13238297, "fetch_begin");
                                if (paginationSource != null) {
                                    ((PerfMarkerHelper) ServiceLocator.A06(2, 8624, trayMarkerSession.scopeState)).annotate("pagination_source", paginationSource);
                                }
                            }
                        }
                        GraphQLService service = (GraphQLService) ServiceLocator.A06(0, 9796, paginationState.scopeState);
                        PageRequestOptions options = new PageRequestOptions();
                        options.pageSize = pageSize;
                        // The callback clears the in-flight key and reports back through the
                        // FetchContext to the callback created above.
                        options.callbacks = new PaginationCallback(paginationState, pageRequest, fetchContext);
                        pageRequest.fetchNextPage(service, options, cacheMode, "");
                    }
                }
            }
        }
    }
}
