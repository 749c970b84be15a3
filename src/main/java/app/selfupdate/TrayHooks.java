/*
 * Hooks the stories tray's fetch controller calls around its steps. On a screen's first bind it
 * queues a task built from the controller. When the cache updates with a TrayPayload, it records
 * the payload's bucket count as a diagnostics attribute. When data changes, it annotates the fetch
 * log and marks the fetch timer, both reached through the logging session's scope. Every lookup
 * starts from the ScopeState made in the constructor, which context points to as well.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;

/**
 * What the stories tray's fetch controller does around its steps: while a screen shows the tray,
 * an optimistic-cache task (queued in 41051) refreshes it once the optimistic stories were
 * applied; cache updates and data changes are noted in the tray's diagnostics (41269) and fetch
 * log (41126). The scope finds those services and the story reporter (16604).
 */
public final class TrayHooks {
    public final ScopeState scopeState;
    /** Same as {@link #scopeState}. */
    public final ScopeState context;
    public final InjectProvider sessionProvider;
    /**
     * Holds the task queued by the latest bind whose count was 0; a later bind with a count of 0
     * replaces it.
     */
    public TrayHookTask unbindTask;
    /** Id of the last fetch sent. */
    public String fetchRequestId;

    public TrayHooks(Injector injector) {
        this.scopeState = new ScopeState(11, injector);
        this.context = this.scopeState;
        this.sessionProvider = ((TrayMarkerAnnotator) ServiceLocator.lookup(-1, 41134, injector)).sessionProvider;
    }

    /** Before a screen binds: the first one queues the refresh that follows optimistic updates. */
    public void onBindUi(StoriesTrayFetchController controller, int boundCount) {
        Tracer.A03("BaseStoriesTrayFetchControllerHooks.onBeforeBindUi");
        try {
            // Only a bind with a count of 0 queues the task; binds with any other count queue
            // nothing.
            if (boundCount == 0) {
                this.unbindTask = new TrayHookTask(controller);
                ((StoryCacheQueue) ServiceLocator.A06(5, 41051, this.context)).enqueue(this.unbindTask);
            }
        } finally {
            // Ends the trace section even when building or queueing the task throws.
            Tracer.A02();
        }
    }

    public void onCacheUpdated(Object payload) {
        // Any other payload type records nothing; the attribute holds the bucket count as text, so
        // a payload with three buckets records "3".
        if (payload instanceof TrayPayload) {
            ((StoriesTrayDiagnostics) ServiceLocator.A06(7, 41269, this.scopeState))
                    .setAttribute("tray_bucket_count", String.valueOf(((TrayPayload) payload).buckets.size()));
        }
    }

    public void onDataChanged(FetchReason reason, Object params, Object payload, Object data) {
        TrayMarkerSession session = (TrayMarkerSession) ServiceLocator.A06(3, 41126, this.scopeState);
        ((TrayFetchLogger) ServiceLocator.A06(3, 41146, session.scopeState)).annotate("data_changed", String.valueOf(reason));
        ((TrayFetchTimer) ServiceLocator.A06(4, 41147, session.scopeState)).mark("data_changed");
    }
}
