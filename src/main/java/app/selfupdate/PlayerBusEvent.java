/*
 * Lets a player event act on both the bus and the service dispatcher, with its event code serving
 * as its event id.
 */
package app.selfupdate;

/**
 * A player event sent over the {@link ServiceEventDispatcher}: its bus code is its event id.
 */
public interface PlayerBusEvent extends BusEvent, ServiceEvent {
    @Override
    default int getEventId() {
        return getEventCode();
    }
}
