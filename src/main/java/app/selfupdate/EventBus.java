/*
 * Keeps two subscriber lists and delivers synchronously. post walks the event subscribers and
 * calls each one whose event class accepts the event, and postVisibility calls every visibility
 * listener. Both lists are copy-on-write, so subscribing or unsubscribing during a delivery
 * neither throws nor changes the delivery in progress.
 */
package app.selfupdate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each posted event, on the posting thread, to the subscribers of its class, and the
 * screen's visibility changes to their subscribers.
 */
public class EventBus implements EventBusRef, EventRegistry, _0sm {
    private final List<EventSubscriber> subscribers = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VisibilityListener> visibilityListeners = new CopyOnWriteArrayList<>();

    @Override
    public void subscribe(EventSubscriber subscriber) {
        // Duplicates are kept, so a subscriber added twice gets each event twice; unsubscribe
        // removes one copy.
        this.subscribers.add(subscriber);
    }

    @Override
    public void unsubscribe(EventSubscriber subscriber) {
        this.subscribers.remove(subscriber);
    }

    /** Subscribes to the screen's visibility changes; subscribing again changes nothing. */
    public void subscribe(VisibilityListener listener) {
        this.visibilityListeners.addIfAbsent(listener);
    }

    /** Tells the visibility subscribers that the screen was shown or hidden. */
    public void postVisibility(boolean visible) {
        for (VisibilityListener listener : this.visibilityListeners) {
            listener.onVisibilityChanged(visible);
        }
    }

    public void post(Object event) {
        for (EventSubscriber subscriber : this.subscribers) {
            // isInstance matches subclasses too and is false for a null event, so a null event
            // reaches no subscriber.
            if (subscriber.getEventClass().isInstance(event)) {
                subscriber.dispatch(event);
            }
        }
    }

    /** Posts the event; the player controllers name it so. */
    public void dispatch(Object event) {
        post(event);
    }
}
