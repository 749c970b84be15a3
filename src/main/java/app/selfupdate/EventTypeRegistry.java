/*
 * Keeps a subscriber's event ids in a set and answers membership checks.
 */
package app.selfupdate;

import java.util.HashSet;
import java.util.Set;

/**
 * The event ids a subscriber handles, which it adds one by one; the dispatcher delivers it only
 * events of these ids.
 */
public class EventTypeRegistry implements BusEventTypeRegistry {
    /**
     * Being a HashSet, adding an id twice has no effect, and an empty set handles nothing.
     */
    public final Set<Integer> types = new HashSet<>();

    public void add(int type) {
        types.add(type);
    }

    @Override
    public void addEventType(int eventCode) {
        // The bus-facing name for add, with the same effect.
        add(eventCode);
    }

    public boolean handles(int type) {
        return types.contains(type);
    }
}
