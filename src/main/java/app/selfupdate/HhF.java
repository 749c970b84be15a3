/*
 * Keeps the injector it was built with. A00 is a static factory that just calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HhF {
    private final Injector injector;

    public HhF(Injector injector) {
        this.injector = injector;
    }

    public static HhF A00(Injector injector) {
        return new HhF(injector);
    }
}
