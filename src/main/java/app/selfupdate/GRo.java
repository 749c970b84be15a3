/*
 * Keeps the given injector in a final field; static A00 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GRo {
    private final Injector injector;

    public GRo(Injector injector) {
        this.injector = injector;
    }

    public static GRo A00(Injector injector) {
        return new GRo(injector);
    }
}
