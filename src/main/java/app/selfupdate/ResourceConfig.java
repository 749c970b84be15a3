/*
 * Immutable holder of the analytics logger passed at construction; the resources wrapper reads it
 * through its config field.
 */
package app.selfupdate;

/**
 * Loggers that the resources wrapper reports through.
 */
public final class ResourceConfig {
    public final AnalyticsLogger analyticsLogger;

    public ResourceConfig(AnalyticsLogger analyticsLogger, ResourceLogger resourceLogger) {
        this.analyticsLogger = analyticsLogger;
    }
}
