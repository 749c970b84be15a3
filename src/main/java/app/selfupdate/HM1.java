/*
 * Keeps the injector it is built with in a final field; the static A03 makes a new instance on
 * every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HM1 {
    private final Injector injector;

    public HM1(Injector injector) {
        this.injector = injector;
    }

    public static HM1 A03(Injector injector) {
        return new HM1(injector);
    }
}
