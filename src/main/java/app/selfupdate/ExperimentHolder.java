/*
 * Exposes one store under three field names: config, gatekeeperStore and reader always refer to
 * the same object.
 */
package app.selfupdate;

/**
 * Hands the application's config store to code that reads its gates through a holder.
 */
public class ExperimentHolder {

    public final GatekeeperStore config;
    public final GatekeeperStore gatekeeperStore;
    public final GatekeeperStore reader;

    public ExperimentHolder(GatekeeperStore store) {
        this.config = store;
        this.gatekeeperStore = store;
        this.reader = store;
    }
}
