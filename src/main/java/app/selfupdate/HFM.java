/*
 * Ignores the injector and builds the experiment on the shared AppConfigStore instance; A00 makes
 * a new instance on every call.
 */
package app.selfupdate;

/** The VpvQuickExperiment that ServiceProvider builds under this name. */
public class HFM extends VpvQuickExperiment {
    public HFM(Injector injector) {
        super(AppConfigStore.getInstance());
    }

    public static HFM A00(Injector injector) {
        return new HFM(injector);
    }
}
