/*
 * Keeps the given injector, and A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6s {
    private final Injector injector;

    public H6s(Injector injector) {
        this.injector = injector;
    }

    public static H6s A00(Injector injector) {
        return new H6s(injector);
    }
}
