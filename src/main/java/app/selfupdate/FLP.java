/*
 * Keeps its Injector; A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FLP {
    private final Injector injector;

    public FLP(Injector injector) {
        this.injector = injector;
    }

    public static FLP A00(Injector injector) {
        return new FLP(injector);
    }
}
