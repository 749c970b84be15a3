/*
 * Holds the shared AppConfigStore instance, taken once when the holder is built, for the
 * confirmation screens to read.
 */
package surfaces;

import app.selfupdate.AppConfigStore;
import app.selfupdate.Injector;

/** The gatekeepers the confirmation screens read. */
public final class GatekeeperHolder {
    public final Object store;

    public GatekeeperHolder(Injector injector) {
        this.store = AppConfigStore.getInstance();
    }
}
