/*
 * Keeps the injector in a final field, and A00 creates a new instance on each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6A {
    private final Injector injector;

    public H6A(Injector injector) {
        this.injector = injector;
    }

    public static H6A A00(Injector injector) {
        return new H6A(injector);
    }
}
