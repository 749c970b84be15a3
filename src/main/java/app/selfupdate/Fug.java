/*
 * Passes its injector to TrayFetchTimer and adds a static StoreInstance slot.
 */
package app.selfupdate;

/** The TrayFetchTimer that ServiceProvider builds under this name. */
public class Fug extends TrayFetchTimer {
    public static StoreInstance A02;

    public Fug(Injector injector) {
        super(injector);
    }
}
