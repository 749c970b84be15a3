/*
 * Adapts ServiceEventSubscriber to bus events: its default registration and delivery methods
 * forward to the bus-specific methods that a subscriber implements.
 */
package app.selfupdate;

/**
 * A subscriber to the player's bus events on the {@link ServiceEventDispatcher}: it names the
 * event codes it handles and receives those events as {@link BusEvent}s.
 */
public interface BusEventSubscriber extends ServiceEventSubscriber {
    void registerEventTypes(BusEventTypeRegistry eventRegistrar);

    void onEvent(BusEvent event);

    @Override
    default void registerEvents(EventTypeRegistry eventTypes) {
        // This call compiles only because an EventTypeRegistry can be passed where a
        // BusEventTypeRegistry is expected.
        registerEventTypes(eventTypes);
    }

    /** The dispatcher hands over events that are also bus events. */
    @Override
    default void onEvent(ServiceEvent event) {
        // The cast throws ClassCastException if a delivered event is not a BusEvent.
        onEvent((BusEvent) event);
    }
}
