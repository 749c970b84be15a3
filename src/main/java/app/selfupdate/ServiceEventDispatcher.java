package app.selfupdate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application's service event bus (service 10748): subscribers register once and receive
 * every dispatched event on the dispatching thread; each subscriber picks the event ids it
 * handles.
 */
public class ServiceEventDispatcher {
    public static final int SERVICE_ID = 10748;

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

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

    public void subscribe(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unsubscribe(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void dispatch(ServiceEvent event) {
        for (Object subscriber : subscribers) {
            if (subscriber instanceof ServiceEventSubscriber) {
                ((ServiceEventSubscriber) subscriber).onEvent(event);
            } else if (subscriber instanceof EventSubscriber) {
                ((EventSubscriber) subscriber).dispatch(event);
            }
        }
    }
}
