/*
 * Keeps the given injector, and A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8d {
    private final Injector injector;

    public H8d(Injector injector) {
        this.injector = injector;
    }

    public static H8d A00(Injector injector) {
        return new H8d(injector);
    }
}
