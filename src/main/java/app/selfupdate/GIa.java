/*
 * Holds the Injector it was built with; static A00 creates a separate GIa for each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GIa {
    private final Injector injector;

    public GIa(Injector injector) {
        this.injector = injector;
    }

    public static GIa A00(Injector injector) {
        return new GIa(injector);
    }
}
