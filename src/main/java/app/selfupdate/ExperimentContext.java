/*
 * Holder bound to the global AppConfigStore instance rather than to an injector's store.
 */
package app.selfupdate;

/** The experiment values of the surfaces framework (service 10483), read from the app's config store. */
public final class ExperimentContext extends ExperimentHolder {
    public ExperimentContext() {
        super(AppConfigStore.getInstance());
    }
}
