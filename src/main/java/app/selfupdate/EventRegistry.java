/*
 * Registration point: subscribers join and leave an event source through these two calls.
 */
package app.selfupdate;

/**
 * Where subscribers register for the events of their class, and leave again.
 */
public interface EventRegistry {
    void subscribe(EventSubscriber subscriber);

    void unsubscribe(EventSubscriber subscriber);
}
