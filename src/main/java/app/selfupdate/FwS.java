/*
 * Passes its injector to RecoFilterConfig and adds a static StoreInstance slot.
 */
package app.selfupdate;

/** The RecoFilterConfig that ServiceProvider builds under this name. */
public class FwS extends RecoFilterConfig {
    public static StoreInstance A03;

    public FwS(Injector injector) {
        super(injector);
    }
}
