/*
 * Looks the executor up on every call and casts it; nothing is cached. A different type registered
 * under that id fails the cast.
 */
package shared;

import app.selfupdate.BatchPinRenderer;
import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

/**
 * The injector's executors as the UI helpers take them.
 */
public final class ExecutorsAdapter {
    private ExecutorsAdapter() {
    }

    /** The main thread's executor (service 24946). */
    public static BatchPinRenderer getMainThreadExecutor(Injector injector) {
        return (BatchPinRenderer) ServiceLocator.lookup(-1, 24946, injector);
    }
}
