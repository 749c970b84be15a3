/*
 * Passes the injector's experiment provider to ExperimentHolder and adds no state of its own.
 */
package app.selfupdate;

/**
 * The config of the client-cached stories sent with fetches (service 41576).
 */
public class FeedConfigHolder extends ExperimentHolder {
    public FeedConfigHolder(Injector injector) {
        super(ExperimentProvider.get(injector));
    }
}
