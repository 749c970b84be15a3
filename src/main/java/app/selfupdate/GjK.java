/*
 * Keeps the given injector in a final field; static A00 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GjK {
    private final Injector injector;

    public GjK(Injector injector) {
        this.injector = injector;
    }

    public static GjK A00(Injector injector) {
        return new GjK(injector);
    }
}
