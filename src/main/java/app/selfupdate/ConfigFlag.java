/*
 * Binds one numeric key of a gatekeeper store and reads that boolean on demand.
 */
package app.selfupdate;

/** One boolean of the config store, read each time it is asked for. */
public final class ConfigFlag {
    private final GatekeeperStore config;
    private final long key;

    public ConfigFlag(GatekeeperStore config, long key) {
        this.config = config;
        this.key = key;
    }

    /**
     * Nothing is cached: each call asks the store again, so a changed value shows on the next
     * read.
     */
    public Boolean readValue() {
        return config.getBoolean(key);
    }
}
