/*
 * Keeps the Injector it is built with; the static A00 only calls the constructor, so each call
 * makes a new instance.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EXF {
    private final Injector injector;

    public EXF(Injector injector) {
        this.injector = injector;
    }

    public static EXF A00(Injector injector) {
        return new EXF(injector);
    }
}
