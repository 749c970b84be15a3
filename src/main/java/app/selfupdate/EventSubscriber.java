/*
 * Base class for subscribers, in which dispatch routes each event to onEvent, handleEvent, both or
 * neither by its runtime type.
 */
package app.selfupdate;

/**
 * A subscriber of one event class on an {@link EventBus}; it overrides the handler for the kind
 * of event it takes.
 */
public abstract class EventSubscriber {
    public abstract Class getEventClass();

    public void onEvent(BaseEvent event) {
    }

    public void handleEvent(BusEvent event) {
    }

    /**
     * Package-private and final, so only this package delivers events and subclasses cannot change
     * the routing. An event of both types reaches onEvent first, and any other object is ignored.
     */
    final void dispatch(Object event) {
        if (event instanceof BaseEvent) {
            onEvent((BaseEvent) event);
        }
        if (event instanceof BusEvent) {
            handleEvent((BusEvent) event);
        }
    }

    /** The event bus subscribers register with (service 8944). */
    public static <T> T A00(Injector injector) {
        // The cast is unchecked, so the caller's expected type decides what the result is treated
        // as.
        return (T) ServiceLocator.lookup(-1, 8944, injector);
    }
}
