/*
 * Keeps the given injector in a final field; static A00 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GR0 {
    private final Injector injector;

    public GR0(Injector injector) {
        this.injector = injector;
    }

    public static GR0 A00(Injector injector) {
        return new GR0(injector);
    }
}
