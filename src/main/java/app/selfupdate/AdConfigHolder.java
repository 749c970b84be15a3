/*
 * Passes the store to NetworkRequestConfig and also keeps it typed as a GatekeeperStore for gate
 * reads.
 */
package app.selfupdate;

/**
 * The config store as the sponsored story collections read their ad gates (service 41640).
 */
public class AdConfigHolder extends NetworkRequestConfig {
    public final GatekeeperStore gatekeeper;

    public AdConfigHolder(GatekeeperStore store) {
        super(store);
        this.gatekeeper = store;
    }
}
