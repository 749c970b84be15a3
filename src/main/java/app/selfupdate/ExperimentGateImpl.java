package app.selfupdate;

/**
 * The gate store as the TV device model and the extension tracker cast it: the same
 * {@link ExperimentGate} reads, served by {@link AppConfigStore}.
 */
public interface ExperimentGateImpl extends ExperimentGate {
}
