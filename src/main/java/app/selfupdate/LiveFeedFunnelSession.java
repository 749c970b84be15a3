/*
 * Pairs the funnel logger obtained for a scope with one funnel event type, so callers can add
 * markers to that funnel and cancel it.
 */
package app.selfupdate;

import com.facebook.funnellogger.FunnelLoggerImpl;

public final class LiveFeedFunnelSession {
    public final FeedPrefetchTracker funnelLogger;
    public final FunnelEventType funnelSession;

    public LiveFeedFunnelSession(ScopeStateHolder scope, FunnelEventType funnelSession) {
        this.funnelLogger = FunnelLoggerImpl.getInstance(scope);
        this.funnelSession = funnelSession;
    }
}
