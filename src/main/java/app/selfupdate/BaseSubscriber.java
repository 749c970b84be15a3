/*
 * A BaseEvent arrives through onEvent(BaseEvent), any other bus event through handleEvent; both
 * funnel into deliver, which forwards only Event instances, so each event reaches onEvent(Event)
 * at most once.
 */
package app.selfupdate;

/**
 * A subscriber to a player's events or to a data source's results: events of its class posted on
 * an {@link EventBus} reach {@link #onEvent(Event)}; a data source hands it each new result and
 * tells it when it is done. Each hook does nothing unless a subscriber overrides it.
 */
public abstract class BaseSubscriber extends EventSubscriber {
    /** The class of events it takes; a subscriber on a bus names its own. */
    @Override
    public Class getEventClass() {
        return Event.class;
    }

    public void onEvent(Event event) {
    }

    @Override
    public void onEvent(BaseEvent event) {
        deliver(event);
    }

    @Override
    public void handleEvent(BusEvent event) {
        // an event that is a BaseEvent too has come through onEvent already
        if (!(((Object) event) instanceof BaseEvent)) {
            deliver(event);
        }
    }

    private void deliver(Object event) {
        // Anything that is not an Event is dropped here.
        if (event instanceof Event) {
            onEvent((Event) event);
        }
    }

    public void onNewResult(DataResult result) {
    }

    public void onComplete(DataResult result) {
    }
}
