/*
 * Holds the injector it was built with; create is a static shortcut for the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class ErP {
    final Injector injector;

    public ErP(Injector injector) {
        this.injector = injector;
    }

    public static ErP create(Injector injector) {
        return new ErP(injector);
    }
}
