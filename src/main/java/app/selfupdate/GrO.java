/*
 * Keeps the Injector it is built with; the static A00 builds a new GrO on every call and never
 * returns a shared one.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GrO {
    private final Injector injector;

    public GrO(Injector injector) {
        this.injector = injector;
    }

    public static GrO A00(Injector injector) {
        return new GrO(injector);
    }
}
