/*
 * ReactHostManager subclass that forwards its injector to the superclass; static A00 only calls
 * the constructor.
 */
package app.selfupdate;

/** The ReactHostManager that ServiceProvider builds under this name. */
public class GVw extends ReactHostManager {
    public GVw(Injector injector) {
        super(injector);
    }

    public static GVw A00(Injector injector) {
        return new GVw(injector);
    }
}
