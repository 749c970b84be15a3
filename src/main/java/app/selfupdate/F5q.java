/*
 * Keeps the Injector it is built with; the static A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class F5q {
    private final Injector injector;

    public F5q(Injector injector) {
        this.injector = injector;
    }

    public static F5q A00(Injector injector) {
        return new F5q(injector);
    }
}
