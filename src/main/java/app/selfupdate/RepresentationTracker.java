/*
 * Holds the tracker's scope, built from the injector, and a settings object whose two flags other
 * code reads.
 */
package app.selfupdate;

/**
 * Follows the representations (qualities) tracked videos switch to (service 26683): its scope,
 * where the representation log and history are looked up, and its settings: whether tracking is
 * on and whether switches go to the event log rather than the history.
 */
public class RepresentationTracker {
    public final ScopeState scope;
    public final Config config = new Config();

    public RepresentationTracker(Injector injector) {
        this.scope = new ScopeState(3, injector);
    }

    /** Nothing sets either value. */
    public static final class Config {
        /**
         * Both flags start false, so isEnabled and useEventLogger report false until code assigns
         * them.
         */
        public boolean enabled;
        public boolean eventLoggerUsed;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean useEventLogger() {
            return eventLoggerUsed;
        }
    }
}
