/*
 * A bus subscriber calls this sink once for each event code it handles.
 */
package app.selfupdate;

/**
 * Where a bus subscriber names, one code at a time, the event codes it wants delivered.
 */
public interface BusEventTypeRegistry {
    void addEventType(int eventCode);
}
