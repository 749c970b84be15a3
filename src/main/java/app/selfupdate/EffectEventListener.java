package app.selfupdate;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each posted effect event to the effects registered for its type, in the order they
 * registered.
 */
public class EffectEventListener {
    /**
     * Per-type lists live in an EnumMap and change only under the listener's monitor.
     */
    private final Map<EffectType, List<EventAware>> receivers = new EnumMap<>(EffectType.class);

    public synchronized void register(EventAware receiver, EffectType type) {
        List<EventAware> list = receivers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(type, list);
        }
        // A receiver is held at most once per type, so registering it again keeps its first place.
        if (!list.contains(receiver)) {
            list.add(receiver);
        }
    }

    /**
     * Unregistering an absent receiver or type does nothing; an emptied list stays in the map.
     */
    public synchronized void unregister(EventAware receiver, EffectType type) {
        List<EventAware> list = receivers.get(type);
        if (list != null) {
            list.remove(receiver);
        }
    }

    public void post(EffectKey event) {
        List<EventAware> targets;
        synchronized (this) {
            List<EventAware> list = receivers.get(event.getType());
            // Copies the list under the lock and calls receivers outside it, so a receiver may
            // register or unregister during onEvent without a ConcurrentModificationException;
            // such a change applies from the next post.
            targets = list == null ? new ArrayList<EventAware>() : new ArrayList<>(list);
        }
        for (EventAware receiver : targets) {
            receiver.onEvent(event);
        }
    }
}
