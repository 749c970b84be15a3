/*
 * Keeps the Injector it is built with; the static A03 returns a new GxR on every call and never a
 * shared one.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GxR {
    private final Injector injector;

    public GxR(Injector injector) {
        this.injector = injector;
    }

    public static GxR A03(Injector injector) {
        return new GxR(injector);
    }
}
