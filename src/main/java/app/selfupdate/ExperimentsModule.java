/*
 * Each call looks up id 9875 and wraps it in a new holder, so holders from separate calls are
 * distinct objects.
 */
package app.selfupdate;

/**
 * The experiment values of the injector's scope.
 */
public final class ExperimentsModule {
    private ExperimentsModule() {
    }

    public static ExperimentsForCommonNameUserValueSerializerAutoProvider getExperiments(Injector injector) {
        return new ExperimentsForCommonNameUserValueSerializerAutoProvider((ExperimentGate) ServiceLocator.lookup(-1, 9875, injector));
    }
}
