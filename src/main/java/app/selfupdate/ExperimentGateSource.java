/*
 * Immutable carrier for the one ExperimentGate its creator hands in.
 */
package app.selfupdate;

/** The experiment gates that the extension tracker's sampling rates are read from. */
public final class ExperimentGateSource {
    public final ExperimentGate gate;

    public ExperimentGateSource(ExperimentGate gate) {
        this.gate = gate;
    }
}
