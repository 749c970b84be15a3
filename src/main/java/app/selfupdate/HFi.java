/*
 * Keeps the injector it is built with in a final field; the static A00 makes a new instance on
 * every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFi {
    private final Injector injector;

    public HFi(Injector injector) {
        this.injector = injector;
    }

    public static HFi A00(Injector injector) {
        return new HFi(injector);
    }
}
