package app.selfupdate;

/**
 * A bus that hands each posted event to the subscribers of its type.
 */
public abstract class BaseEventBus {
    public abstract void post(BusEvent event);
}
