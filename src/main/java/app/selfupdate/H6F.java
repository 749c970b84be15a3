/*
 * Keeps the given injector, and A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6F {
    private final Injector injector;

    public H6F(Injector injector) {
        this.injector = injector;
    }

    public static H6F A00(Injector injector) {
        return new H6F(injector);
    }
}
