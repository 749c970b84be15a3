/*
 * Passes its injector to FetchFeatureConfig; A00 makes a new instance on every call, so nothing is
 * shared.
 */
package app.selfupdate;

/** The FetchFeatureConfig that ServiceProvider builds under this name. */
public class Fuk extends FetchFeatureConfig {
    public Fuk(Injector injector) {
        super(injector);
    }

    public static Fuk A00(Injector injector) {
        return new Fuk(injector);
    }
}
