/*
 * Holds unique listeners in insertion order in two parallel arrays, one for the items and one for
 * their hash codes, with count marking how many front slots are live. add and remove find entries
 * by a linear scan that compares the stored hash before calling equals. The arrays grow by
 * doubling and never shrink.
 */
package app.selfupdate;

import java.util.Arrays;
import java.util.Objects;

/**
 * Small array-backed set of listeners kept in the order they were added. Each slot stores the
 * item and its hash side by side, so snapshots copy both arrays as they stand.
 */
public final class ListenerList<T> {
    public int[] hashes = new int[0];
    public Object[] items = new Object[0];
    /**
     * Slots from count onward are unused. remove clears the item slot but leaves the old hash
     * there, and scans stop at count.
     */
    public int count;

    /** Grows both arrays so they hold at least the given number of entries. */
    public static void ensureCapacity(ListenerList list, int capacity) {
        if (list.items.length < capacity) {
            list.hashes = Arrays.copyOf(list.hashes, capacity);
            list.items = Arrays.copyOf(list.items, capacity);
        }
    }

    private int indexOf(Object item) {
        // Null is allowed: Objects.hashCode gives 0 and Objects.equals matches null to null, so
        // null can be held once.
        int hash = Objects.hashCode(item);
        for (int i = 0; i < count; i++) {
            if (hashes[i] == hash && Objects.equals(items[i], item)) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the item unless an equal one is already held; true when it was added. */
    public boolean add(T item) {
        if (indexOf(item) >= 0) {
            return false;
        }
        if (count == items.length) {
            // Growth runs 0, 4, 8, 16, starting from max(4, 0).
            ensureCapacity(this, Math.max(4, count * 2));
        }
        hashes[count] = Objects.hashCode(item);
        items[count] = item;
        count++;
        return true;
    }

    /** Removes an equal item, keeping the order of the rest; true when one was held. */
    public boolean remove(Object item) {
        int index = indexOf(item);
        if (index < 0) {
            return false;
        }
        // Example: with count 5, removing index 1 gives a tail of 3, which moves entries 2 to 4
        // down one slot in both arrays.
        int tail = count - index - 1;
        System.arraycopy(hashes, index + 1, hashes, index, tail);
        System.arraycopy(items, index + 1, items, index, tail);
        count--;
        items[count] = null;
        return true;
    }

    public int size() {
        return count;
    }

    public boolean isEmpty() {
        return count == 0;
    }
}
