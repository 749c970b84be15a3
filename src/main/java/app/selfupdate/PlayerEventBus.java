/*
 * Delivers each posted event synchronously to the subscribers whose type matches it. Registration
 * appends to a copy-on-write list, so each post walks a fixed snapshot of the subscribers.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One video player's event bus: each posted event goes, on the posting thread, to the subscribers
 * of its type. Each player gets its own.
 */
public class PlayerEventBus extends BaseEventBus {
    /**
     * Copy-on-write lets subscribers be added while a post is running; that post keeps its
     * snapshot and does not reach the newcomers.
     */
    private final List<PlayerEventSubscriber> subscribers = new CopyOnWriteArrayList<>();

    public static PlayerEventBus getInstance(Injector injector) {
        return new PlayerEventBus();
    }

    public void registerSubscribers(PlayerEventSubscriber[] subscribers) {
        // Duplicates are kept, so a subscriber registered twice is called twice for each matching
        // event.
        Collections.addAll(this.subscribers, subscribers);
    }

    @Override
    public void post(BusEvent event) {
        for (PlayerEventSubscriber subscriber : this.subscribers) {
            // isInstance also matches subclasses, so a subscriber for a base type gets every
            // subtype; a null event matches nothing.
            if (subscriber.getEventType().isInstance(event)) {
                subscriber.onEvent(event);
            }
        }
    }
}
