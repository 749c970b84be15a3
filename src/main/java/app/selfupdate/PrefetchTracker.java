package app.selfupdate;

/** Records a step of a prefetch on its funnel instance (service 41737). */
public interface PrefetchTracker {
    void recordEvent(FunnelEventType type, long instanceId, String action);
}
