/*
 * Keeps the given injector, and A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HAO {
    private final Injector injector;

    public HAO(Injector injector) {
        this.injector = injector;
    }

    public static HAO A00(Injector injector) {
        return new HAO(injector);
    }
}
