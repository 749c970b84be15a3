package app.selfupdate;

/**
 * A named analytics event as a logger creates it, to wrap in a schema and log.
 */
public interface AnalyticsEventHandle extends AnalyticsEvent {
}
