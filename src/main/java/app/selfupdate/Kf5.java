/*
 * Keeps the injector it is built with, and its static A01 builds a new Kf7 from an injector on
 * each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Kf5 {
    private final Injector injector;

    public Kf5(Injector injector) {
        this.injector = injector;
    }

    public static Kf7 A01(Injector injector) {
        return new Kf7(injector);
    }
}
