/*
 * Adds to ConfigReader a long read by key that takes a long default.
 */
package app.selfupdate;

/**
 * A config reader that reads numeric values by key with the caller's default.
 */
public interface ConfigReaderImpl extends ConfigReader {

    long readNumber(long key, long defaultValue);
}
