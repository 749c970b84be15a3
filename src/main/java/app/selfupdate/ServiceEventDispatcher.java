/*
 * Keeps subscribers in a copy-on-write list and, in a map, the event ids each
 * ServiceEventSubscriber named. Each dispatched event is delivered synchronously, in subscription
 * order. The static get, create and register methods all just fetch the instance from
 * ServiceLocator. The instance methods subscribe, register and addSubscriber are one operation,
 * and so are post and dispatch.
 */
package app.selfupdate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application's service event bus (service 10748): subscribers register once and receive,
 * on the dispatching thread, the dispatched events of the ids they named when they registered.
 */
public class ServiceEventDispatcher {
    public static final int SERVICE_ID = 10748;

    /**
     * Copy-on-write: dispatch iterates a snapshot, so subscribing or unsubscribing during a
     * dispatch neither throws nor changes the current pass.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Map<Object, EventTypeRegistry> eventTypes = new ConcurrentHashMap<>();

    /** The application's dispatcher. */
    public static ServiceEventDispatcher get(Injector injector) {
        return (ServiceEventDispatcher) ServiceLocator.getService(SERVICE_ID, injector);
    }

    public static ServiceEventDispatcher create(Injector injector) {
        return get(injector);
    }

    /** Makes sure the application's dispatcher exists. */
    public static ServiceEventDispatcher register(Injector injector) {
        return get(injector);
    }

    public void register(Object subscriber) {
        subscribe(subscriber);
    }

    public void addSubscriber(Object subscriber) {
        subscribe(subscriber);
    }

    /** Adds the subscriber once; a ServiceEventSubscriber names here the event ids it handles. */
    public void subscribe(Object subscriber) {
        // The id set is requested only once per subscriber, and both registration callbacks fill
        // the same set; after unsubscribe, a later subscribe requests it again.
        if (subscriber instanceof ServiceEventSubscriber && !eventTypes.containsKey(subscriber)) {
            EventTypeSet types = new EventTypeSet();
            ((ServiceEventSubscriber) subscriber).registerEvents(types);
            ((ServiceEventSubscriber) subscriber).registerEventTypes(types);
            eventTypes.put(subscriber, types);
        }
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unsubscribe(Object subscriber) {
        subscribers.remove(subscriber);
        eventTypes.remove(subscriber);
    }

    /** Dispatches the event; the Showreel debugger names it so. */
    public void post(ServiceEvent event) {
        dispatch(event);
    }

    public void dispatch(ServiceEvent event) {
        // An EventSubscriber receives every event, and an object implementing neither interface
        // receives nothing. An exception from one subscriber ends the pass, so later subscribers
        // miss that event.
        for (Object subscriber : subscribers) {
            if (subscriber instanceof ServiceEventSubscriber) {
                EventTypeRegistry types = eventTypes.get(subscriber);
                // types is null for a subscriber removed after the snapshot was taken, and that
                // subscriber is skipped.
                if (types != null && types.handles(event.getEventId())) {
                    ((ServiceEventSubscriber) subscriber).onEvent(event);
                }
            } else if (subscriber instanceof EventSubscriber) {
                ((EventSubscriber) subscriber).dispatch(event);
            }
        }
    }
}
