/*
 * Typed reads of config values by numeric key. Many methods overlap and differ only in name, in
 * whether a default is passed, or in an extra ConfigKey of options. Implementations decide which
 * overloads behave alike.
 */
package app.selfupdate;

/**
 * Gatekeeper and experiment values read by numeric key. A call with a default answers it when the
 * key is unset; one without answers false, 0 or "". {@link AppConfigStore} holds the values.
 */
public interface GatekeeperStore extends FbGatekeeperStore {

    boolean isEnabled(long key);

    boolean isEnabled(int key, boolean defaultValue);

    boolean isEnabledWithKey(long key, ConfigKey options);

    boolean isActive(long key);

    boolean getBool(long key);

    boolean getBoolean(long key);

    boolean getBoolean(long key, boolean defaultValue);

    boolean getBoolean(long key, boolean defaultValue, ConfigKey options);

    boolean getBooleanFor(long key, ConfigKey options);

    boolean getBooleanWatched(long key);

    int getInt(long key);

    int getInt(long key, int defaultValue);

    int getIntParam(long key);

    long getLong(long key);

    /**
     * The default is an int, widened to the long result.
     */
    long getLong(long key, int defaultValue);

    long getLong(long key, long defaultValue, ConfigKey options);

    long getLong(long key, ConfigKey options);

    long getLongValue(long key);

    long getValue(long key);

    double getDouble(long key);

    String getString(long key);

    /**
     * GatekeeperStoreImpl's two-argument getString calls this with null options.
     */
    String getString(long key, String defaultValue, ConfigKey options);

    String getStringValue(long key, ConfigKey options);

    String readValue(long key);
}
