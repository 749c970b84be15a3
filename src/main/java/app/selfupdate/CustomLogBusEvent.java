/*
 * Wraps an event name and its JSON parameter text in a nested payload at construction, and
 * identifies itself to the bus by a fixed code.
 */
package app.selfupdate;

/**
 * Bus event 86: the player asks for an event of its own to be logged; its extra data is a JSON
 * object of the event's parameters.
 */
public final class CustomLogBusEvent implements PlayerBusEvent {
    public final Payload payload;

    public CustomLogBusEvent(String eventName, String extraData) {
        this.payload = new Payload(eventName, extraData);
    }

    @Override
    public int getEventCode() {
        // The same for every instance; the bus tells event kinds apart by this code, so changing
        // it changes how the event is recognised.
        return 86;
    }

    /** The event's name and its parameters as JSON text. */
    public static final class Payload {
        public final String eventName;
        public final String extraData;

        Payload(String eventName, String extraData) {
            this.eventName = eventName;
            this.extraData = extraData;
        }
    }
}
