/*
 * Wraps the injector it is handed, and both static factories build new instances from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GzP {
    /**
     * Final, so it is set once in the constructor and never reassigned.
     */
    private final Injector injector;

    public GzP(Injector injector) {
        this.injector = injector;
    }

    public static GzP A01(Injector injector) {
        return new GzP(injector);
    }

    public static GzP A00(Injector injector) {
        return new GzP(injector);
    }
}
