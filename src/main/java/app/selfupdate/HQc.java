/*
 * Keeps the injector it is built with in a final field; the static A00 makes a new instance on
 * every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HQc {
    private final Injector injector;

    public HQc(Injector injector) {
        this.injector = injector;
    }

    public static HQc A00(Injector injector) {
        return new HQc(injector);
    }
}
