/*
 * Keeps the injector in a final field, and A00 builds a fresh instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H7c {
    private final Injector injector;

    public H7c(Injector injector) {
        this.injector = injector;
    }

    public static H7c A00(Injector injector) {
        return new H7c(injector);
    }
}
