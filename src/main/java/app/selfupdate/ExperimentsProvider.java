/*
 * The private constructor makes get() the only way to build one, always from id 9875 of the given
 * injector.
 */
package app.selfupdate;

/**
 * Holds the experiment gates that turn the update check on.
 */
public final class ExperimentsProvider {
    public final ExperimentGate gate;

    private ExperimentsProvider(ExperimentGate gate) {
        this.gate = gate;
    }

    public static ExperimentsProvider get(Injector injector) {
        return new ExperimentsProvider(ExperimentProvider.get(injector));
    }
}
