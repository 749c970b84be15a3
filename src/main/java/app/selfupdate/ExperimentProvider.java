/*
 * Seven interchangeable lookups of id 9875. The result is cast unchecked to whatever type the
 * caller assigns, so a wrong type fails with ClassCastException at the call site.
 */
package app.selfupdate;

/**
 * The config and experiment gates (service 9875) of an injector.
 */
public final class ExperimentProvider {
    private ExperimentProvider() {
    }

    public static <T> T get(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9875, injector);
    }

    public static <T> T getInstance(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9875, injector);
    }

    public static <T> T getExperimentGate(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9875, injector);
    }

    public static <T> T getGate(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9875, injector);
    }

    public static <T> T provideExperimentGate(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9875, injector);
    }

    public static <T> T create(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9875, injector);
    }

    public static <T> T bindInjector(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9875, injector);
    }
}
