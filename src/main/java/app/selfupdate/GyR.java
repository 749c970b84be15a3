/*
 * Keeps the Injector it is built with; the static A00 returns a new GyR on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyR {
    private final Injector injector;

    public GyR(Injector injector) {
        this.injector = injector;
    }

    public static GyR A00(Injector injector) {
        return new GyR(injector);
    }
}
