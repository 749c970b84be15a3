/*
 * Tracks whether a prefetch is in flight, and writes each prefetch's outcome into a funnel logger
 * found through the scope. Both ending paths append one action and then end that funnel instance.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs background prefetches of the news feed (service 41630): one at a time ({@link #running}),
 * each traced as an instance of the feed prefetch funnel. A skipped prefetch ends its funnel with
 * the reason.
 */
public class PrefetchCoordinator {
    public final ScopeState scope;
    /**
     * Cleared in onPrefetchEnded; reportSkipped leaves it unchanged.
     */
    public final AtomicBoolean running = new AtomicBoolean();
    /** The callbacks of the prefetches, made by the first one. */
    public PrefetchCallbacks callbacks;

    public PrefetchCoordinator(Injector injector) {
        this.scope = new ScopeState(12, injector);
    }

    private FunnelLogger funnel() {
        // The logger is looked up on each use rather than kept in a field.
        return (FunnelLogger) ServiceLocator.get(10, 41737, scope);
    }

    /**
     * Records the reason with a prefix, e.g. reason "offline" logs "skipped:offline", then closes
     * the instance.
     */
    public void reportSkipped(String reason, int instanceId) {
        funnel().appendAction(FunnelEvents.FEED_PREFETCH, instanceId, "skipped:" + reason);
        funnel().endFunnel(FunnelEvents.FEED_PREFETCH, instanceId);
    }

    /** A prefetch ended; the next one may run. */
    void onPrefetchEnded(int instanceId, String outcome) {
        // Cleared first, so the next prefetch can start even if the funnel calls below throw.
        running.set(false);
        funnel().appendAction(FunnelEvents.FEED_PREFETCH, instanceId, outcome);
        funnel().endFunnel(FunnelEvents.FEED_PREFETCH, instanceId);
    }
}
