/*
 * Keeps the Injector it is built with; A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FDq {
    private final Injector injector;

    public FDq(Injector injector) {
        this.injector = injector;
    }

    public static FDq A00(Injector injector) {
        return new FDq(injector);
    }
}
