/*
 * Ignores its Injector and calls FabricRouteTracker's no-argument constructor; static A00 creates
 * a fresh GPx per call.
 */
package app.selfupdate;

/** The FabricRouteTracker that ServiceProvider builds under this name. */
public class GPx extends FabricRouteTracker {
    public GPx(Injector injector) {
        super();
    }

    public static GPx A00(Injector injector) {
        return new GPx(injector);
    }
}
