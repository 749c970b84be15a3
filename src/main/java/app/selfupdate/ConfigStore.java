/*
 * Declares boolean reads of mobile config by numeric key, with or without a default.
 */
package app.selfupdate;

/**
 * Mobile config values by numeric key, as the video player service client reads them.
 */
public interface ConfigStore {
    boolean getBoolean(long key);

    boolean getBoolean(long key, boolean defaultValue);

    /** The flag under the key, false when unset. */
    boolean getFlag(long key);
}
