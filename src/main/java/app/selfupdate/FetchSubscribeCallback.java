/*
 * Reacts to the end of one fetch started by StoriesTrayFetchController. When that fetch ends it
 * clears the controller's pending timeout. On a failed fetch it also tells listeners, may install
 * optimistic data, and reports the failure through the tray hooks. The controller points
 * `subscribeCallback` at a new instance each time it starts a fetch, and cancelPendingFetch
 * compares against that field, so only the latest callback can reset controller state.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;
import com.facebook.quicklog.EventBuilder;

import java.util.concurrent.ScheduledFuture;

public final class FetchSubscribeCallback {
    public final StoriesTrayFetchController controller;
    public final Object fetchParams;
    public final boolean fromRefresh;

    /**
     * Acts only while the controller is fetching and this callback is still its current one, so a
     * late result from a superseded fetch leaves newer state alone. Clearing `scheduledRefresh` is
     * what StoriesFetchCallback.onSuccess and onHeadFetchFailure check to tell whether a timeout
     * is pending; the future is cancelled without interrupting a run already under way. Takes no
     * lock itself; the shown callers hold the controller's lock.
     */
    public static void cancelPendingFetch(FetchSubscribeCallback fetchSubscribeCallback) {
        StoriesTrayFetchController storiesTrayFetchController = fetchSubscribeCallback.controller;
        if (storiesTrayFetchController.fetchState == TrayFetchState.SUBSCRIBED_AND_FETCHING && fetchSubscribeCallback == storiesTrayFetchController.subscribeCallback) {
            if (storiesTrayFetchController.fetchState != TrayFetchState.SUBSCRIBED) {
                storiesTrayFetchController.fetchState = TrayFetchState.SUBSCRIBED;
            }
            storiesTrayFetchController.scheduledRefresh = null;
            ScheduledFuture scheduledFuture = storiesTrayFetchController.refreshFuture;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(false);
            }
        }
    }

    /**
     * A null error arrives when StoriesFetchCallback.onSuccess gets no prepared payload; it is
     * logged as a warning and later reported with an empty message.
     */
    public final void onHeadFetchFailure(Throwable error) {
        Tracer.A03("FetchControllerImpl.SubscribeCallback.onHeadFetchFailure");
        try {
            Object[] logArgs;
            if (error == null) {
                logArgs = new Object[]{Thread.currentThread().getName()};
                DebugLog.logWarning("StoriesTrayFetchController", "[%s] SubscribeCallback#onHeadFetchFailure", logArgs);
            } else {
                logArgs = new Object[]{Thread.currentThread().getName()};
                DebugLog.logError("StoriesTrayFetchController", error, "[%s] SubscribeCallback#onHeadFetchFailure", logArgs);
            }
            synchronized (this.controller.lock) {
                StoriesTrayFetchController storiesTrayFetchController = this.controller;
                // With no entry or no payload there is nothing to fall back on, so listeners are
                // told of the failure with the params and error.
                if (storiesTrayFetchController.currentResult == null || storiesTrayFetchController.currentResult.payload == null) {
                    ListenerBroadcaster listenerBroadcaster = storiesTrayFetchController.listenerBroadcaster;
                    ListenerList listenerList = storiesTrayFetchController.listeners;
                    Object params = this.fetchParams;
                    Tracer.A03("ListenerBroadcaster.onDataFetchFailed");
                    try {
                        if (!listenerList.isEmpty()) {
                            ListenerBroadcaster.enqueueBroadcast(listenerBroadcaster, ListenerBroadcaster.copyOf(listenerList), new ValueErrorListenerNotification(params, error));
                        }
                    } finally {
                        Tracer.A02();
                    }
                    // When the gate is on, the store prepares a payload from a null result. The
                    // entry is stamped with the current time and marked as not from the server, so
                    // isFreshEnough never treats it as fresh.
                    if (((ExperimentGate) ServiceLocator.A06(1, 9875, this.controller.contextHolder)).isEnabled(286040531605222L)) {
                        Object prepare = this.controller.dataStore.prepare(FetchReason.OPTIMISTIC_INSERTION, this.fetchParams, null);
                        StoriesTrayFetchController storiesTrayFetchController2 = this.controller;
                        storiesTrayFetchController2.currentResult = new TrayCacheEntry(this.fetchParams, storiesTrayFetchController2.dataStore.postProcess(FetchReason.OPTIMISTIC_INSERTION, this.fetchParams, prepare), prepare, false, ((Clock) ServiceLocator.A06(0, 7, this.controller.contextHolder)).now());
                        StoriesTrayFetchController.postProcessAndNotifyDataChanged(this.controller, FetchReason.OPTIMISTIC_INSERTION, this.controller.listeners);
                    }
                } else if (storiesTrayFetchController.scheduledRefresh != null) {
                    StoriesTrayFetchController.postProcessAndNotifyDataChanged(storiesTrayFetchController, FetchReason.MEMORY_TIMEOUT, storiesTrayFetchController.listeners);
                }
                // Must come after the check above, because it nulls `scheduledRefresh` and would
                // hide the pending-timeout case; it is a no-op if a newer fetch has replaced this
                // callback.
                cancelPendingFetch(this);
                TrayHooks trayHooks = this.controller.hooks;
                FetchParams params = (FetchParams) this.fetchParams;
                Tracer.A03("BaseStoriesTrayFetchControllerHooks.onAfterGraphServiceFailure");
                try {
                    // Failures of optimistic-update and pull-after-optimistic queries get an extra
                    // report; a null request tag is sent as an empty string.
                    String queryReason = params.queryReason;
                    if ("optimistic_update".equals(queryReason) || "ptr_after_optimistic".equals(queryReason)) {
                        TrayEventReporter reporter = (TrayEventReporter) ServiceLocator.A06(10, 16604, trayHooks.scopeState);
                        String requestTag = params.requestTag;
                        reporter.report(requestTag == null ? "" : requestTag, "StoriesTrayFetchControllerHooks",
                                "optimistic_data_ptr_failed", null);
                    }
                    ((StoriesTrayDiagnostics) ServiceLocator.A06(7, 41269, trayHooks.scopeState)).recordEvent("onFailure");
                    TrayMarkerSession trayMarkerSession = (TrayMarkerSession) ServiceLocator.A06(3, 41126, trayHooks.scopeState);
                    String failedQueryReason = params.queryReason;
                    // The fetch_fail event carries the query reason and error message, and the
                    // diagnostics attribute records that the tray is unavailable because of a
                    // query error.
                    EventBuilder builder = ((TrayEventBuilderFactory) trayMarkerSession.eventBuilderFactory.get()).newEvent("fetch_fail");
                    builder.setLevel(3);
                    builder.annotate("error_message", error != null ? error.getMessage() : "");
                    builder.annotate("query_reason", failedQueryReason);
                    builder.annotate("fetch_surface", "story_tray");
                    builder.report();
                    ((StoriesTrayDiagnostics) ServiceLocator.A06(0, 41269, trayMarkerSession.scopeState)).setAttribute("tray_not_available_reason", "graphql_error");
                } finally {
                    Tracer.A02();
                }
            }
        } finally {
            Tracer.A02();
        }
    }

    /**
     * `fromRefresh` is true for callbacks built by fetchAndSubscribe and pullToRefresh and false
     * from subscribe; StoriesFetchCallback.onSuccess uses it to keep a timeout pending when a
     * refresh is first answered from cache.
     */
    public FetchSubscribeCallback(StoriesTrayFetchController storiesTrayFetchController, Object fetchParams, boolean fromRefresh) {
        this.controller = storiesTrayFetchController;
        this.fetchParams = fetchParams;
        this.fromRefresh = fromRefresh;
    }
}
