/*
 * All three static methods do the same lookup of service 9850 and cast the result, unchecked, to
 * the caller's type, so a wrong type fails with ClassCastException only where the result is used.
 */
package app.selfupdate;

/**
 * The error reporter (service 9850): the class registered for it serves every reporter type the code names.
 */
public interface CrashReporterProvider extends ErrorReporter2, ErrorReporter {
    static <T> T get(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9850, injector);
    }

    static <T> T getInstance(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9850, injector);
    }

    static <T> T create(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9850, injector);
    }
}
