/*
 * Wraps one GatekeeperStore in a final public field so it can be injected as a type of its own.
 */
package app.selfupdate;

/**
 * The gatekeeper store as the video code gets it (service 26450).
 */
public final class GatekeeperStoreHolder {
    public final GatekeeperStore store;

    public GatekeeperStoreHolder(GatekeeperStore store) {
        this.store = store;
    }
}
