package app.selfupdate;

/** A named analytics event that a structured event is built on. */
public interface EventBuilder extends AnalyticsEvent {
}
