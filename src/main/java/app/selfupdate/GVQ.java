/*
 * BundleLoader subclass whose constructor only forwards its injector to the superclass.
 */
package app.selfupdate;

/** The BundleLoader that ServiceProvider builds under this name. */
public class GVQ extends BundleLoader {
    public GVQ(Injector injector) {
        super(injector);
    }
}
