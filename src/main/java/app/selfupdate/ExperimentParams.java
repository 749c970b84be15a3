/*
 * Reads experiment strings lazily, one slot each, and parses them as booleans, ints or longs; the
 * slot, not the key, identifies the cached value.
 */
package app.selfupdate;

/**
 * The fresh feed's experiment values (service 41548), each read once into its slot and then kept:
 * flags, numbers, and the named fetch counts.
 */
public final class ExperimentParams extends ParamsCache {
    public final ExperimentHolder configHolder;
    public final FetchCountParamsReader paramReader;
    public final GatekeeperStore gatekeeperStore;

    public ExperimentParams(Injector injector) {
        this.gatekeeperStore = ExperimentProvider.get(injector);
        this.configHolder = new ExperimentHolder(gatekeeperStore);
        this.paramReader = new FetchCountParamsReader(gatekeeperStore);
    }

    private synchronized String value(long key, int slot, String defaultValue) {
        // Synchronized, so each slot is fetched at most once. Later calls on a loaded slot ignore
        // their key, and typed getters that share a slot share its string.
        if (!loaded[slot]) {
            values[slot] = gatekeeperStore.getString(key, defaultValue, ConfigKey.DEFAULT);
            loaded[slot] = true;
        }
        return values[slot];
    }

    public boolean getBoolean(long key, int slot) {
        // Only "true", in any letter case, parses to true; anything else is false.
        return Boolean.parseBoolean(value(key, slot, "false"));
    }

    public boolean getBool(long key, int slot) {
        return getBoolean(key, slot);
    }

    public int getInt(long key, int slot) {
        // A stored value that is not a decimal integer throws NumberFormatException on every call,
        // because the string stays cached.
        return Integer.parseInt(value(key, slot, "0"));
    }

    public long getLong(long key, int slot) {
        return Long.parseLong(value(key, slot, "0"));
    }
}
