/*
 * Stores the injector in a final field, and A00 builds a fresh instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4a {
    private final Injector injector;

    public H4a(Injector injector) {
        this.injector = injector;
    }

    public static H4a A00(Injector injector) {
        return new H4a(injector);
    }
}
