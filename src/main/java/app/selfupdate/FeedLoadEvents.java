package app.selfupdate;

import com.facebook.api.feed.FetchFeedParams;
import com.facebook.quicklog.EventBuilder;

/**
 * Logs the feed's load events with the fetch they belong to (service 41292).
 */
public class FeedLoadEvents {
    public final ScopeState injectionContext;

    public FeedLoadEvents(Injector injector) {
        this.injectionContext = new ScopeState(1, injector);
    }

    public static void logEvent(EventBuilder event, FetchFeedParams params) {
        event.annotate("client_query_id", params.clientQueryId);
        event.annotate("fetch_reason", String.valueOf(params.fetchReason));
        event.annotate("feed_type", String.valueOf(params.feedType));
        event.report();
    }
}
