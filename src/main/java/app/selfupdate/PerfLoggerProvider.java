/*
 * Looks up the performance logger and returns it as Object, so callers must cast it themselves.
 */
package app.selfupdate;

/** The app's performance logger, looked up so that it exists before images are loaded. */
public final class PerfLoggerProvider {
    private PerfLoggerProvider() {
    }

    public static Object getInstance(Injector injector) {
        return ServiceLocator.lookup(-1, 41188, injector);
    }
}
