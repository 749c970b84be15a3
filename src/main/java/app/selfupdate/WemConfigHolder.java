package app.selfupdate;

/**
 * The config of private sharing in the feed (service 41663).
 */
public class WemConfigHolder extends ExperimentHolder {
    public WemConfigHolder(Injector injector) {
        super(ExperimentProvider.get(injector));
    }
}
