/*
 * Keeps its Injector in a final field; static A00 wraps any Injector in a new GHu on each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GHu {
    private final Injector injector;

    public GHu(Injector injector) {
        this.injector = injector;
    }

    public static GHu A00(Injector injector) {
        return new GHu(injector);
    }
}
