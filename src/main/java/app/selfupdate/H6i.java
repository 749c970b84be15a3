/*
 * Keeps the given injector, but its static factory builds an H6y, not an H6i, on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6i {
    private final Injector injector;

    public H6i(Injector injector) {
        this.injector = injector;
    }

    public static H6y A00(Injector injector) {
        return new H6y(injector);
    }
}
