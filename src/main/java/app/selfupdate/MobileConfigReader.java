/*
 * Narrow read-only view offering just boolean and long values by key.
 */
package app.selfupdate;

/** Reads a yes/no config value by its key. */
public interface MobileConfigReader {
    boolean getBoolean(long key);

    long getLong(long key);
}
