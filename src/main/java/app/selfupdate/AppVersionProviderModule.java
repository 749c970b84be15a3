/*
 * Builds a fresh provider, and so makes a fresh package query, on every get call.
 */
package app.selfupdate;

/**
 * Gives the version provider of the app.
 */
public final class AppVersionProviderModule {
    public static AppVersionProvider get(Injector injector) {
        return new AppVersionProvider(ContextProvider.get(injector));
    }
}
