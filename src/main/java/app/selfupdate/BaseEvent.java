package app.selfupdate;

/**
 * The base of the events posted on the app's event bus and handed to subscribers' onEvent.
 */
public abstract class BaseEvent {
}
