/*
 * Declares the single callback made for each logged event.
 */
package app.selfupdate;

/**
 * Told of analytics events as they are logged.
 */
public interface LoggingEventListener {
    void onEvent(LoggingEvent loggingEvent);
}
