/*
 * Stores its Injector in a final field; static A00 builds a fresh GIe on each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GIe {
    private final Injector injector;

    public GIe(Injector injector) {
        this.injector = injector;
    }

    public static GIe A00(Injector injector) {
        return new GIe(injector);
    }
}
