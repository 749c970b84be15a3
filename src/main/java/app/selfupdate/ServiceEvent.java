/*
 * Each event carries one id, and getEventType and getType default to it, so an implementer
 * supplies only getEventId.
 */
package app.selfupdate;

/**
 * An event sent over the {@link ServiceEventDispatcher}; its id says what kind it is (71
 * debugger data, 73 state change, 84 download state), read under three names.
 */
public interface ServiceEvent {
    int getEventId();

    default int getEventType() {
        return getEventId();
    }

    default int getType() {
        return getEventId();
    }
}
