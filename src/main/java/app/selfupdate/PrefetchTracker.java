/*
 * One call per funnel action, tagged with its event type and its funnel instance.
 */
package app.selfupdate;

/**
 * The funnel logger as the feed's network subscriber takes it (service 41737): records one
 * action of a prefetch funnel instance.
 */
public interface PrefetchTracker {
    void recordEvent(FunnelEventType type, long instanceId, String action);
}
