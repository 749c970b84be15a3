/*
 * Drops its Injector and calls RouteTracker's no-argument constructor; static A0G starts null.
 */
package app.selfupdate;

/** The RouteTracker that ServiceProvider builds under this name. */
public class G3n extends RouteTracker {
    public static G3n A0G;

    public G3n(Injector injector) {
        super();
    }
}
