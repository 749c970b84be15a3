package app.selfupdate;

/**
 * Experiment gates read by numeric key; the same store also answers as a {@link GatekeeperStore}.
 */
public interface ExperimentGate extends GatekeeperStore, GateChecker {

    boolean isExperimentEnabled(long key);

    boolean isGatedIn(long key);

    boolean isGatedIn(long key, ConfigKey options);

    long getIntervalMs(long key);

    long getLongParam(long key);

    /** The gate read with the given options. */
    default boolean isEnabled(long key, ConfigKey options) {
        return isEnabledWithKey(key, options);
    }
}
