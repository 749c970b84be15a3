/*
 * Stores the Injector it is built with; A00 is a static factory that does the same as the
 * constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class KWf {
    private final Injector injector;

    public KWf(Injector injector) {
        this.injector = injector;
    }

    public static KWf A00(Injector injector) {
        return new KWf(injector);
    }
}
