package app.selfupdate;

/**
 * The feed's ad and fetch config (service 41640): the config store, under each name the feed code
 * reads it by.
 */
public final class AdConfigHolder extends FeedFetchSettings {
    public final GatekeeperStore gatekeeper;

    public AdConfigHolder(Injector injector) {
        super(ExperimentProvider.get(injector));
        this.gatekeeper = config;
    }
}
