package app.selfupdate;

/**
 * A named analytics event as a logger hands it out, before a schema wraps it.
 */
public interface AnalyticsLogger3 extends AnalyticsEvent {
}
