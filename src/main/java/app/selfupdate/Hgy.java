/*
 * Keeps the injector it was built with. A01 is a static factory that just calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hgy {
    private final Injector injector;

    public Hgy(Injector injector) {
        this.injector = injector;
    }

    public static Hgy A01(Injector injector) {
        return new Hgy(injector);
    }
}
