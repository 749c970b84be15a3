package app.selfupdate;

/**
 * The application's funnel logger (service 41737): the {@link FeedPrefetchTracker} with the
 * shorter forms some callers use.
 */
public class FunnelLogger extends FeedPrefetchTracker implements PrefetchTracker {

    private static final FunnelLogger INSTANCE = new FunnelLogger();

    public static FunnelLogger getInstance() {
        return INSTANCE;
    }

    /** Records the action on the funnel instance. */
    public void appendAction(FunnelEventType type, long instanceId, String action) {
        addFunnelAction(type, instanceId, action);
    }

    @Override
    public void recordEvent(FunnelEventType type, long instanceId, String action) {
        appendAction(type, instanceId, action);
    }

    /** Records that the funnel's event happened, on instance 0. */
    public void logEvent(FunnelEventType type) {
        addFunnelAction(type, 0L, type.name);
    }
}
