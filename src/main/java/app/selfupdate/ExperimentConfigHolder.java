/*
 * Looks up the config store under id 9875 once at construction and keeps that instance for later
 * reads.
 */
package app.selfupdate;

/**
 * The live streaming experiment values (service 41163), read from the app's config store.
 */
public class ExperimentConfigHolder {
    public final AppConfigStore experimentConfig;

    public ExperimentConfigHolder(Injector injector) {
        this.experimentConfig = (AppConfigStore) ServiceLocator.lookup(-1, 9875, injector);
    }
}
