/*
 * Holds a scope for service lookups and a one-shot head-load watchdog. A caller stores a reason in
 * pendingReason and posts timeoutRunnable; if the reason is still there when the runnable runs, it
 * takes the reason and logs a timeout through the feed logger. The static logEvent tags a
 * performance event with the fetch's query id, reason and feed type, then reports it.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedParams;
import com.facebook.quicklog.EventBuilder;

/**
 * Logs the feed's load events with the fetch they belong to (service 41292).
 */
public class FeedLoadEvents {
    public final ScopeState injectionContext;
    /** The scope, under the name the head load watchdog reads. */
    public final ScopeState scope;
    /** The reason of the head load being watched; taken when its time is up. */
    public final java.util.concurrent.atomic.AtomicReference pendingReason = new java.util.concurrent.atomic.AtomicReference();
    /** Posted with each watched head load: logs a head load still running when its time is up. */
    public final Runnable timeoutRunnable;

    public FeedLoadEvents(Injector injector) {
        this.injectionContext = new ScopeState(1, injector);
        this.scope = injectionContext;
        this.timeoutRunnable = () -> {
            // getAndSet(null) takes and clears the reason in one step, so of two runs only one can
            // log it, and a cleared reason logs nothing.
            Object reason = pendingReason.getAndSet(null);
            if (reason != null) {
                ((FeedLogger) ServiceLocator.get(0, 41610, scope)).logWithArg("HeadLoadWatchdog", "head load timed out", String.valueOf(reason));
            }
        };
    }

    public static void logEvent(EventBuilder event, FetchFeedParams params) {
        event.annotate("client_query_id", params.clientQueryId);
        event.annotate("fetch_reason", String.valueOf(params.fetchReason));
        event.annotate("feed_type", String.valueOf(params.feedType));
        event.report();
    }
}
