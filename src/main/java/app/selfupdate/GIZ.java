/*
 * Keeps its Injector in a final field; static A00 returns a new GIZ on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GIZ {
    private final Injector injector;

    public GIZ(Injector injector) {
        this.injector = injector;
    }

    public static GIZ A00(Injector injector) {
        return new GIZ(injector);
    }
}
