/*
 * Keeps the injector it is given, and its static factory returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H0i {
    private final Injector injector;

    public H0i(Injector injector) {
        this.injector = injector;
    }

    public static H0i A00(Injector injector) {
        return new H0i(injector);
    }
}
