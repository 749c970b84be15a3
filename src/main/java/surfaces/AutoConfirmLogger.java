/*
 * Logs through a single shared instance whatever injector is given. For example, step done with
 * count 3 sends auto_confirm_done with an int field count of 3.
 */
package surfaces;

import app.selfupdate.EventLogger;
import app.selfupdate.Injector;

/** Logs the bulk confirmation of suggested contact points, as event auto_confirm_ and its step. */
public final class AutoConfirmLogger {
    private static final AutoConfirmLogger INSTANCE = new AutoConfirmLogger();

    public static AutoConfirmLogger getInstance(Injector injector) {
        return INSTANCE;
    }

    public void log(String step, int count) {
        new EventLogger("auto_confirm_" + step).putInt("count", count).log();
    }
}
