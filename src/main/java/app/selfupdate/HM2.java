/*
 * Keeps the injector it is built with in a final field; the static A00 makes a new instance on
 * every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HM2 {
    private final Injector injector;

    public HM2(Injector injector) {
        this.injector = injector;
    }

    public static HM2 A00(Injector injector) {
        return new HM2(injector);
    }
}
