/*
 * Contract for a bus event, exposing the integer code that subscribers filter on.
 */
package app.selfupdate;

/**
 * An event posted on a bus, identified by its code.
 */
public interface BusEvent {
    int getEventCode();
}
