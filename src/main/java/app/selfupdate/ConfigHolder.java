/*
 * Bundles the config store singleton, the caller's injector and a string value for code that reads
 * config through a holder.
 */
package app.selfupdate;

/**
 * Gives code that reads its config through a holder the config store, the injector to look
 * services up with, and its image source tag (none).
 */
public class ConfigHolder {

    public final GatekeeperStore config;
    public final Injector configReader;
    public String value;

    public ConfigHolder(Injector injector) {
        // Always the AppConfigStore singleton, whatever injector was given.
        this.config = AppConfigStore.getInstance();
        this.configReader = injector;
    }
}
