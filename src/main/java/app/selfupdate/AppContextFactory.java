/*
 * Returns the same eagerly created provider for every injector, so all callers share its
 * per-thread state.
 */
package app.selfupdate;

/** Hands out the application's one {@link AppContextProvider}. */
public final class AppContextFactory {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private AppContextFactory() {
    }

    public static AppContextProvider getInstance(Injector injector) {
        return INSTANCE;
    }
}
