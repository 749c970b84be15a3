package app.selfupdate;

/**
 * A named analytics event as a structured logger hands it out, before a schema wraps it.
 */
public interface LoggerEvent extends AnalyticsEvent {
}
