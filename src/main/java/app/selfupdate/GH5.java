/*
 * Builds its PublishFeatureGate over the AppConfigStore singleton and needs no Injector.
 */
package app.selfupdate;

/** The PublishFeatureGate that ServiceProvider builds under this name. */
public class GH5 extends PublishFeatureGate {
    public GH5() {
        super(AppConfigStore.getInstance());
    }
}
