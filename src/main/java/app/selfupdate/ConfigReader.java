/*
 * Declares boolean, int and long reads of config values by numeric key, some of them taking a
 * caller default.
 */
package app.selfupdate;

/**
 * Config values read by numeric key, with or without the caller's default.
 */
public interface ConfigReader {

    boolean isEnabled(long key);

    boolean isEnabled(long key, boolean defaultValue);

    boolean getBoolean(long key);

    int getInt(long key, int defaultValue);

    long getLong(long key);

    long getLong(long key, int defaultValue);
}
