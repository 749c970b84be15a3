/*
 * get returns a new DelightsSettingsImpl on each call, built from the injector; the abstract class
 * declares no methods itself.
 */
package app.selfupdate;

/**
 * How often delights may show: the app's {@link DelightsSettingsImpl}.
 */
public abstract class DelightsSettings {

    public static DelightsSettings get(Injector injector) {
        return new DelightsSettingsImpl(injector);
    }
}
