/*
 * Keeps the given injector in a final field, and A00 builds a fresh instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H0m {
    private final Injector injector;

    public H0m(Injector injector) {
        this.injector = injector;
    }

    public static H0m A00(Injector injector) {
        return new H0m(injector);
    }
}
