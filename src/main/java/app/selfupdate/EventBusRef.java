package app.selfupdate;

/**
 * A reference to an event bus that progress events are posted on.
 */
public interface EventBusRef {
}
