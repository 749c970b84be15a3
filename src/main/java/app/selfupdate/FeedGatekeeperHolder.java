/*
 * Builds an ExperimentHolder from the experiment provider the injector yields, for the stored
 * feed's loader to read.
 */
package app.selfupdate;

/**
 * The config store as the stored feed's loader reads it (service 41589).
 */
public class FeedGatekeeperHolder extends ExperimentHolder {
    public FeedGatekeeperHolder(Injector injector) {
        super(ExperimentProvider.get(injector));
    }
}
