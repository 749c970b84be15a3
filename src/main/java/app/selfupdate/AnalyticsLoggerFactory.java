/*
 * AnalyticsService implements it by returning a new EventLogger on every call.
 */
package app.selfupdate;

/**
 * Hands out named analytics events to fill in and log.
 */
public interface AnalyticsLoggerFactory {

    EventLogger getMonitoredAnalyticsLogger(String name);
}
