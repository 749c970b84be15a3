/*
 * Keeps the injector in a final field, and A06 creates a new instance on each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6C {
    private final Injector injector;

    public H6C(Injector injector) {
        this.injector = injector;
    }

    public static H6C A06(Injector injector) {
        return new H6C(injector);
    }
}
