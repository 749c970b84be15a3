/*
 * Six names for one operation; AnalyticsService implements each of them by returning a fresh
 * EventLogger for the given name.
 */
package app.selfupdate;

/**
 * Hands out named analytics events to fill in and log.
 */
public interface AnalyticsLogger5 {

    EventLogger newEvent(String name);

    EventLogger createEvent(String name);

    EventLogger getEvent(String name);

    EventLogger obtainEvent(String name);

    EventLogger getQuickPerformanceLogger(String name);

    EventLogger createLogger(String name);
}
