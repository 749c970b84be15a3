/*
 * Keeps units and keys in two parallel lists that only put fills, so index i of one always matches
 * index i of the other.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The serialized units of one insert, in the order of the page's edges, each under the edge's
 * cache key. Several edges may share a key, so a unit is found by key and position together.
 */
public final class SerializedUnitIndex implements Iterable<SerializedUnit> {
    private final List<SerializedUnit> units;
    private final List<String> keys;

    public SerializedUnitIndex(int size) {
        this.units = new ArrayList<>(size);
        this.keys = new ArrayList<>(size);
    }

    public void put(SerializedUnit unit, String key) {
        // Appends without checking the key, so duplicate and null keys sit side by side.
        units.add(unit);
        keys.add(key);
    }

    /**
     * The unit at the position when it was put under the key; else the first unit put under it,
     * or null.
     */
    public SerializedUnit get(String key, int position) {
        // Example with keys [a, b, a]: get("a", 2) returns unit 2; get("a", 1) finds b there and
        // falls back to indexOf, giving unit 0; get("c", 0) gives null. Out-of-range positions
        // also fall back, and null keys match through Objects.equals and indexOf.
        if (position >= 0 && position < keys.size() && java.util.Objects.equals(keys.get(position), key)) {
            return units.get(position);
        }
        int index = keys.indexOf(key);
        return index < 0 ? null : units.get(index);
    }

    public int size() {
        return units.size();
    }

    @Override
    public Iterator<SerializedUnit> iterator() {
        return units.iterator();
    }
}
