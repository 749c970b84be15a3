/*
 * Minimal read interface for boolean and long experiment values by key.
 */
package app.selfupdate;

/**
 * Experiment parameters read by numeric key.
 */
public interface ExperimentConfigReader {

    boolean getBoolean(long key);

    long getLong(long key);
}
