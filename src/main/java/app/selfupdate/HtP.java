/*
 * Keeps the injector it was built with. A00 is a static factory that just calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HtP {
    private final Injector injector;

    public HtP(Injector injector) {
        this.injector = injector;
    }

    public static HtP A00(Injector injector) {
        return new HtP(injector);
    }
}
