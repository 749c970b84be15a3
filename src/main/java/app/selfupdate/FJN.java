/*
 * Keeps its Injector; A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJN {
    private final Injector injector;

    public FJN(Injector injector) {
        this.injector = injector;
    }

    public static FJN A00(Injector injector) {
        return new FJN(injector);
    }
}
