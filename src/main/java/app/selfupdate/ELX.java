/*
 * Keeps the Injector it is built with; the static A00 only calls the constructor, so each call
 * makes a new instance.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class ELX {
    private final Injector injector;

    public ELX(Injector injector) {
        this.injector = injector;
    }

    public static ELX A00(Injector injector) {
        return new ELX(injector);
    }
}
