/*
 * Adds a two-argument getString to GatekeeperStore, built on the three-argument read.
 */
package app.selfupdate;

/**
 * The config store as the update screens read it: a string with the caller's default.
 */
public interface GatekeeperStoreImpl extends GatekeeperStore {
    default String getString(long key, String defaultValue) {
        // Options are passed as null, so the result depends only on the key and the default.
        return getString(key, defaultValue, null);
    }
}
