/*
 * Keeps the given injector in a final field; static A00 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GR9 {
    private final Injector injector;

    public GR9(Injector injector) {
        this.injector = injector;
    }

    public static GR9 A00(Injector injector) {
        return new GR9(injector);
    }
}
