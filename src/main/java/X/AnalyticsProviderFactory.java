/*
 * Fetches the TrackProvider singleton that the injector resolves for service id 8311, cast to that
 * type.
 */
package X;

import app.selfupdate.ServiceLocator;

/**
 * The analytics handle provider (service 8311) of an injector.
 */
public final class AnalyticsProviderFactory {
    private AnalyticsProviderFactory() {
    }

    public static TrackProvider getInstance(Injector injector) {
        return (TrackProvider) ServiceLocator.getSingleton(8311, injector);
    }
}
