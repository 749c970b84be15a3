/*
 * Three static accessors that all make the same ServiceLocator lookup with id 9841; they differ
 * only in the injector type or the method name. The generic return is an unchecked cast, so a
 * caller expecting the wrong type fails with ClassCastException.
 */
package app.selfupdate;

/**
 * The feature flags (boolean experiments, service 9841) of an injector.
 */
public final class FeatureFlagsProvider {
    private FeatureFlagsProvider() {
    }

    public static <T> T get(shared.InjectorLike injector) {
        return (T) ServiceLocator.lookup(-1, 9841, injector);
    }

    public static <T> T getInstance(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9841, injector);
    }

    public static <T> T A00(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9841, injector);
    }
}
