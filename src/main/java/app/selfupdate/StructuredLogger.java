/*
 * Hands out event loggers by name through three lookup methods.
 */
package app.selfupdate;

/**
 * Hands out named structured events to fill in and log.
 */
public interface StructuredLogger {

    EventLogger createEvent(String name);

    EventLogger getEvent(String name);

    EventLogger getEventLogger(String name);
}
