/*
 * Plain holder of an ExperimentGate passed in at construction.
 */
package app.selfupdate;

/**
 * The experiment values the minutiae suggestions are read under (service 9875).
 */
public final class ExperimentsForCommonNameUserValueSerializerAutoProvider {
    public final ExperimentGate experiments;

    public ExperimentsForCommonNameUserValueSerializerAutoProvider(ExperimentGate experiments) {
        this.experiments = experiments;
    }
}
