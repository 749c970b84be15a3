/*
 * Fetches the analytics logger factory from the service locator through the given injector, with a
 * new lookup on each call.
 */
package app.selfupdate;

/** The event logging module: the app's analytics logger factory (service 34155). */
public final class EventLoggerModule {
    private EventLoggerModule() {
    }

    public static AnalyticsLoggerFactory getInstance(Injector injector) {
        return (AnalyticsLoggerFactory) ServiceLocator.get(34155, injector);
    }
}
