/*
 * Forwards its Injector to ColdStartTracker; static A00 returns a new GNv each time it is called.
 */
package app.selfupdate;

/** The ColdStartTracker that ServiceProvider builds under this name. */
public class GNv extends ColdStartTracker {
    public GNv(Injector injector) {
        super(injector);
    }

    public static GNv A00(Injector injector) {
        return new GNv(injector);
    }
}
