/*
 * Static helpers for lists: two make a new empty ArrayList, one copies a collection, and one
 * returns its argument.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Collection;

/**
 * List makers.
 */
public final class ListFactory2 {

    private ListFactory2() {
    }

    public static <T> ArrayList<T> create() {
        return new ArrayList<>();
    }

    public static <T> ArrayList<T> newList() {
        return new ArrayList<>();
    }

    /**
     * A shallow copy, so later changes to the source don't show; a null collection throws
     * NullPointerException.
     */
    public static <T> ArrayList<T> copyOf(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    /**
     * Returns the same object it was given: nothing is copied or wrapped.
     */
    public static <T> Iterable<T> asIterable(Iterable<T> items) {
        return items;
    }
}
