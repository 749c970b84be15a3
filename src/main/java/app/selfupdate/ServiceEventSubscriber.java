package app.selfupdate;

/**
 * A subscriber on the {@link ServiceEventDispatcher}: it names the event ids it handles and
 * receives the events.
 */
public interface ServiceEventSubscriber {
    default void registerEvents(EventTypeRegistry eventTypes) {
    }

    void onEvent(ServiceEvent event);
}
