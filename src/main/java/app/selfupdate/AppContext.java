/*
 * A singleton whose one method looks up a service in the ServiceLocator's current scope, using
 * slot -1.
 */
package app.selfupdate;

/** The application's shared helpers, reached without an injector at hand. */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public static AppContext get() {
        return INSTANCE;
    }

    /** The application's activity launcher (service 16689). */
    public Object getActivityLauncher() {
        return ServiceLocator.lookup(-1, 16689, ServiceLocator.current());
    }
}
