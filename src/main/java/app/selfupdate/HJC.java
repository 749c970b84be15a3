/*
 * Keeps the injector it is built with in a final field; the static A01 makes a new instance on
 * every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HJC {
    private final Injector injector;

    public HJC(Injector injector) {
        this.injector = injector;
    }

    public static HJC A01(Injector injector) {
        return new HJC(injector);
    }
}
