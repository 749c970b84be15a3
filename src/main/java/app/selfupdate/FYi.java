/*
 * Keeps its Injector; A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FYi {
    private final Injector injector;

    public FYi(Injector injector) {
        this.injector = injector;
    }

    public static FYi A00(Injector injector) {
        return new FYi(injector);
    }
}
