/*
 * Adapts the bus's onEvent to a plugin's handleEvent, so subclasses implement handleEvent and
 * receive every event delivered to this subscriber.
 */
package app.selfupdate;

/**
 * A player plugin's subscriber to the events of its class on the player's bus; each event reaches
 * {@link #handleEvent(BaseEvent)}.
 */
public abstract class SubscriberBase extends EventSubscriber implements PluginEventSubscriber {
    public SubscriberBase(PluginBase plugin, boolean unused) {
    }

    @Override
    public final void onEvent(BaseEvent event) {
        // onEvent is final, so every delivery goes through handleEvent.
        handleEvent(event);
    }

    public abstract void handleEvent(BaseEvent event);
}
