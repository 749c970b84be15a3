/*
 * Keeps the injector in a final field, and A00 creates a new instance on each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9k {
    private final Injector injector;

    public H9k(Injector injector) {
        this.injector = injector;
    }

    public static H9k A00(Injector injector) {
        return new H9k(injector);
    }
}
