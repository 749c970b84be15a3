/*
 * Reads boolean and string config values by a numeric key.
 */
package common;

/**
 * Config values read by key, as the live connection reads them.
 */
public interface ExperimentConfigReader {
    boolean getBoolean(long key);

    String getString(long key);
}
