/*
 * Passes the store to ExperimentHolder and also keeps it in its own public field, configReader.
 */
package app.selfupdate;

/**
 * The config store as the feed's network requests read it.
 */
public class NetworkRequestConfig extends ExperimentHolder {
    public final GatekeeperStore configReader;

    public NetworkRequestConfig(GatekeeperStore store) {
        super(store);
        this.configReader = store;
    }
}
