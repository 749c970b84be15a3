/*
 * Passes the store to AdConfigHolder and keeps its own reference in gate for direct reads.
 */
package app.selfupdate;

/**
 * The config store as the feed fetch method reads it.
 */
public class FeedFetchSettings extends AdConfigHolder {
    public final GatekeeperStore gate;

    public FeedFetchSettings(GatekeeperStore store) {
        super(store);
        this.gate = store;
    }
}
