/*
 * Keeps the given injector in a final field; static A00 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GjJ {
    private final Injector injector;

    public GjJ(Injector injector) {
        this.injector = injector;
    }

    public static GjJ A00(Injector injector) {
        return new GjJ(injector);
    }
}
