/*
 * Builds named events and logs them with the user id, step name and sampled flag attached as
 * parameters.
 */
package surfaces;

import app.selfupdate.EventLogger;
import app.selfupdate.Injector;

/** Logs the confirmation flow's events for the user they happen to. */
public final class LoggingModule {
    public LoggingModule(Injector injector) {
    }

    /**
     * Returns a fresh event on each call; nothing is logged until logEvent is called.
     */
    public static EventLogger createEvent(String name) {
        return new EventLogger(name);
    }

    public static void logEvent(LoggingModule module, EventLogger event, String userId, String step, boolean sampled) {
        event.putString("user_id", userId).putString("step", step).putBoolean("sampled", sampled).log();
    }
}
