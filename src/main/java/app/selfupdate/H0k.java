/*
 * Keeps the given injector in a final field, and A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H0k {
    private final Injector injector;

    public H0k(Injector injector) {
        this.injector = injector;
    }

    public static H0k A00(Injector injector) {
        return new H0k(injector);
    }
}
