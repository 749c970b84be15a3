/*
 * The bus delivers an event when getEventType().isInstance(event) holds, so subclasses of the
 * named class match too.
 */
package app.selfupdate;

/**
 * A subscriber on a {@link PlayerEventBus}: it receives the posted events of the one class it names.
 */
public abstract class PlayerEventSubscriber {
    public abstract Class getEventType();

    public abstract void onEvent(BusEvent event);
}
