/*
 * Keeps the given injector in a final field; static A00 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GQx {
    private final Injector injector;

    public GQx(Injector injector) {
        this.injector = injector;
    }

    public static GQx A00(Injector injector) {
        return new GQx(injector);
    }
}
