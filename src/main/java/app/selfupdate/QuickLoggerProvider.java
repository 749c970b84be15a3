/*
 * Looks up one service by number for an injector; get and getInstance do the same lookup. The cast
 * is unchecked, so a wrong type fails only where the caller assigns the result.
 */
package app.selfupdate;

/**
 * The performance marker logger (service 41705) of an injector.
 */
public final class QuickLoggerProvider {
    private QuickLoggerProvider() {
    }

    public static <T> T get(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 41705, injector);
    }

    public static <T> T getInstance(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 41705, injector);
    }
}
