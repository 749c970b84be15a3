package app.selfupdate;

/**
 * Follows the representations (qualities) tracked videos switch to (service 26683): its scope,
 * where the representation log and history are looked up, and its settings: whether tracking is
 * on ("representation_tracking.enabled") and whether switches go to the event log
 * ("representation_tracking.event_logger") rather than the history.
 */
public class RepresentationTracker {
    public final ScopeState scope;
    public final Config config = new Config();

    public RepresentationTracker(Injector injector) {
        this.scope = new ScopeState(3, injector);
    }

    public static final class Config {
        public boolean isEnabled() {
            return AppConfigStore.getInstance().isEnabledFlag("representation_tracking.enabled");
        }

        public boolean useEventLogger() {
            return AppConfigStore.getInstance().isEnabledFlag("representation_tracking.event_logger");
        }
    }
}
