/*
 * Callbacks a dispatcher subscriber can override; every default does nothing.
 */
package app.selfupdate;

/**
 * A subscriber on the {@link ServiceEventDispatcher}: it names the event ids it handles (through
 * registerEvents or registerEventTypes) and receives those events (through onEvent or
 * onDownloadEvent, whichever it overrides).
 */
public interface ServiceEventSubscriber {
    /**
     * If neither registration method is overridden, the subscriber names no ids and never reaches
     * onEvent.
     */
    default void registerEvents(EventTypeRegistry eventTypes) {
    }

    default void registerEventTypes(EventTypeSet eventTypes) {
    }

    /**
     * By default onEvent forwards to onDownloadEvent; an override that does not call it leaves
     * onDownloadEvent unused.
     */
    default void onEvent(ServiceEvent event) {
        onDownloadEvent(event);
    }

    default void onDownloadEvent(ServiceEvent event) {
    }
}
