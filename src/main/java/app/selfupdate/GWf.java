/*
 * Keeps the given injector in a final field; static A00 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GWf {
    private final Injector injector;

    public GWf(Injector injector) {
        this.injector = injector;
    }

    public static GWf A00(Injector injector) {
        return new GWf(injector);
    }
}
