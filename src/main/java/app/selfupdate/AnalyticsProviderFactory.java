/*
 * Both methods perform the same lookup and cast the result to TrackProvider, with create only
 * forwarding to A00. This class keeps nothing between calls.
 */
package app.selfupdate;

/**
 * Hands out the app's analytics handle provider (service 8311).
 */
public final class AnalyticsProviderFactory {

    private AnalyticsProviderFactory() {
    }

    public static TrackProvider A00(Injector injector) {
        return (TrackProvider) ServiceLocator.lookup(-1, 8311, injector);
    }

    public static TrackProvider create(Injector injector) {
        return A00(injector);
    }
}
