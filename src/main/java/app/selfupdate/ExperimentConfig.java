/*
 * Read interface for experiment flags and numbers keyed by long ids.
 */
package app.selfupdate;

/**
 * Experiment parameters read by numeric key.
 */
public interface ExperimentConfig {

    boolean isEnabled(long key);

    boolean getBoolean(long key);

    long getLong(long key, long defaultValue);
}
