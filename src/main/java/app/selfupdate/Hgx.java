/*
 * Keeps the injector it was built with. A01 is a static factory that just calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hgx {
    private final Injector injector;

    public Hgx(Injector injector) {
        this.injector = injector;
    }

    public static Hgx A01(Injector injector) {
        return new Hgx(injector);
    }
}
