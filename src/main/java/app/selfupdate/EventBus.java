package app.selfupdate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each posted event, on the posting thread, to the subscribers of its class.
 */
public class EventBus implements EventBusRef, EventRegistry {
    private final List<EventSubscriber> subscribers = new CopyOnWriteArrayList<>();

    @Override
    public void subscribe(EventSubscriber subscriber) {
        this.subscribers.add(subscriber);
    }

    @Override
    public void unsubscribe(EventSubscriber subscriber) {
        this.subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (EventSubscriber subscriber : this.subscribers) {
            if (subscriber.getEventClass().isInstance(event)) {
                subscriber.dispatch(event);
            }
        }
    }
}
