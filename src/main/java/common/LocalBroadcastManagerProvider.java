/*
 * Fetches the app's own broadcast manager from the service locator for an injector and casts it to
 * BroadcastManagerProvider, looking it up again on every call.
 */
package common;

import app.selfupdate.BroadcastManagerProvider;
import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

/**
 * The broadcast manager of the app's own broadcasts (service 26260).
 */
public final class LocalBroadcastManagerProvider {
    /**
     * Only static access, so the class is never created.
     */
    private LocalBroadcastManagerProvider() {
    }

    public static BroadcastManagerProvider get(Injector injector) {
        return (BroadcastManagerProvider) ServiceLocator.lookup(-1, 26260, injector);
    }
}
