/*
 * Receives the outcome of one next-page request started by
 * StoriesTrayFetchController.pullToRefresh. Both outcomes first remove the page key from the
 * shared in-flight set so that page can be requested again. When a FetchContext is present, they
 * then close the pagination performance marker and notify the controller's listeners, but only
 * while the controller has a subscribe callback. Errors are also logged and reported as a
 * pagination_fetch_failed event.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;
import com.facebook.graphservice.interfaces.GraphQLService;
import com.facebook.quicklog.EventBuilder;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.tigon.TigonErrorException;

public final class PaginationCallback implements GraphQLService.OperationCallbacks {
    public final PaginationState paginationState;
    public final PageRequest pageRequest;
    public final FetchContext context;

    public PaginationCallback(PaginationState paginationState, PageRequest pageRequest, FetchContext fetchContext) {
        this.paginationState = paginationState;
        this.pageRequest = pageRequest;
        this.context = fetchContext;
    }

    public final void onError(TigonErrorException tigonErrorException) {
        // Every error, whatever its category, clears the key in flight so later page loads for it
        // can proceed.
        {
            // Locks the same set that pullToRefresh locks while adding the key, so the add and the
            // remove never interleave.
            synchronized (this.paginationState.inFlightPageKeys) {
                this.paginationState.inFlightPageKeys.remove(this.pageRequest.key);
            }
            DebugLog.logException("PaginableListHelper", "Reporting error", tigonErrorException);
            FetchContext fetchContext = this.context;
            // Without a context, clearing the key and logging are the whole effect.
            if (fetchContext != null) {
                FetchSubscribeCallback fetchSubscribeCallback = fetchContext.callback;
                TrayHooks trayHooks = fetchSubscribeCallback.controller.hooks;
                TrayMarkerSession trayMarkerSession = (TrayMarkerSession) ServiceLocator.A06(3, 41126, trayHooks.scopeState);
                PerfMarkerHelper perfMarkerHelper = (PerfMarkerHelper) ServiceLocator.A06(2, 8624, trayMarkerSession.scopeState);
                // The failure reason, query reason and error message are attached before the
                // marker that pullToRefresh started is ended, with a code distinct from the one
                // onSuccess uses.
                perfMarkerHelper.annotate("failure_reason", "data_fetch_failure");
                perfMarkerHelper.annotate("query_reason", "load_next_page");
                perfMarkerHelper.annotate("error_message", tigonErrorException.getMessage());
                perfMarkerHelper.endMarker((short) 3);
                EventBuilder builder = ((TrayEventBuilderFactory) trayMarkerSession.eventBuilderFactory.get()).newEvent("pagination_fetch_failed");
                builder.setLevel(3);
                builder.annotate("error_message", tigonErrorException.getMessage());
                builder.annotate("query_reason", "load_next_page");
                builder.report();
                StoriesTrayFetchController storiesTrayFetchController = fetchSubscribeCallback.controller;
                // Listeners hear of the error only while the controller has a current subscribe
                // callback; an empty listener list skips the broadcast.
                if (storiesTrayFetchController.subscribeCallback != null) {
                    ListenerBroadcaster listenerBroadcaster = storiesTrayFetchController.listenerBroadcaster;
                    ListenerList listenerList = storiesTrayFetchController.listeners;
                    Tracer.A03("ListenerBroadcaster.onDataFetchStateError");
                    try {
                        if (!listenerList.isEmpty()) {
                            ListenerBroadcaster.enqueueBroadcast(listenerBroadcaster, ListenerBroadcaster.copyOf(listenerList), new ErrorListenerNotification(tigonErrorException));
                        }
                    } finally {
                        Tracer.A02();
                    }
                }
            }
        }
    }

    public final void onSuccess() {
        // The key is cleared before any logging, so an exception in the reporting below still
        // leaves the page free to be requested again.
        synchronized (this.paginationState.inFlightPageKeys) {
            this.paginationState.inFlightPageKeys.remove(this.pageRequest.key);
        }
        FetchContext fetchContext = this.context;
        if (fetchContext != null) {
            FetchSubscribeCallback fetchSubscribeCallback = fetchContext.callback;
            TrayHooks trayHooks = fetchSubscribeCallback.controller.hooks;
            // Records the fetch_finished point on the marker that pullToRefresh started, then ends
            // it with the success code.
            TrayMarkerSession trayMarkerSession = (TrayMarkerSession) ServiceLocator.A06(3, 41126, trayHooks.scopeState);
            ((QuickPerformanceLogger) ServiceLocator.A06(0, 41705, ((PerfMarkerHelper) ServiceLocator.A06(2, 8624, trayMarkerSession.scopeState)).scopeState))
                    .markerPoint(13238297, "fetch_finished");
            ((PerfMarkerHelper) ServiceLocator.A06(2, 8624, trayMarkerSession.scopeState)).endMarker((short) 2);
            StoriesTrayFetchController storiesTrayFetchController = fetchSubscribeCallback.controller;
            if (storiesTrayFetchController.subscribeCallback != null) {
                ListenerBroadcaster listenerBroadcaster = storiesTrayFetchController.listenerBroadcaster;
                ListenerList listenerList = storiesTrayFetchController.listeners;
                Tracer.A03("ListenerBroadcaster.onDataFetchStateReset");
                try {
                    if (!listenerList.isEmpty()) {
                        // The notification carries no data, only the fact that the page request
                        // finished.
                        ListenerBroadcaster.enqueueBroadcast(listenerBroadcaster, ListenerBroadcaster.copyOf(listenerList), new CompleteListenerNotification());
                    }
                } finally {
                    Tracer.A02();
                }
            }
        }
    }
}
