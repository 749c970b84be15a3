/*
 * Wraps an analytics logger factory; createEvent asks the factory for the monitored logger named
 * by the config's name and returns it as the event.
 */
package app.selfupdate;

/**
 * Creates the analytics events of feed network failures, from the analytics logger factory.
 */
public final class FeedNetworkEventLogger {
    public static FeedNetworkEventLogger instance;

    private final AnalyticsLoggerFactory factory;

    public FeedNetworkEventLogger(AnalyticsLoggerFactory factory) {
        this.factory = factory;
    }

    public AnalyticsEvent createEvent(EventConfig config) {
        return factory.getMonitoredAnalyticsLogger(config.name);
    }
}
