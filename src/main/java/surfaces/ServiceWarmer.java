/*
 * Holds one eagerly created instance; getInstance returns it whatever injector is passed, and it
 * keeps no state of its own.
 */
package surfaces;

import app.selfupdate.Injector;

/** Makes the services the bulk confirmation uses before it needs them. One per application. */
public final class ServiceWarmer {
    private static final ServiceWarmer INSTANCE = new ServiceWarmer();

    private ServiceWarmer() {
    }

    public static ServiceWarmer getInstance(Injector injector) {
        return INSTANCE;
    }
}
