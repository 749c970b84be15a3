/*
 * Ignores its injector; the parent gets the AppConfigStore singleton instead. Adds a static
 * StoreInstance slot.
 */
package app.selfupdate;

/** The ExperimentHolder that ServiceProvider builds under this name. */
public class FtN extends ExperimentHolder {
    public static StoreInstance A08;

    public FtN(Injector injector) {
        super(AppConfigStore.getInstance());
    }
}
