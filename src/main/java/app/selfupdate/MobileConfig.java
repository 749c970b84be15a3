/*
 * Contract for reading typed config values by numeric key; MobileConfigModule hands out the
 * implementation. Some methods share a signature under different names, such as getIntValue and
 * getIntWithDefault, and getBooleanWithOptions alone reports back through a parameter as well as
 * its return.
 */
package app.selfupdate;

/**
 * Mobile config values read by numeric key. The {@code ...WithDefault} forms answer the caller's
 * default for an unset key; the others answer false, 0 or "".
 */
public interface MobileConfig {

    boolean getBoolean(long key);

    boolean getBooleanWithDefault(long key, boolean defaultValue);

    /** Reads a flag and writes the key it was read under into {@code options.key}. */
    boolean getBooleanWithOptions(long key, ConfigKey options);

    int getIntValue(long key, int defaultValue);

    int getIntWithDefault(long key, int defaultValue);

    long getLong(long key);

    long getLongValue(long key);

    long getLongWithDefault(long key, long defaultValue);

    double getDouble(long key);

    double getDoubleWithDefault(long key, double defaultValue);

    String getString(long key);
}
