/*
 * Adds setLong as a second name for the event's putLong.
 */
package app.selfupdate;

/** An analytics event that is filled by name and logged when sampled. */
public interface LoggableEvent extends AnalyticsEvent {
    default void setLong(String key, long value) {
        putLong(key, value);
    }
}
