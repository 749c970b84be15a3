/*
 * Wraps Guava's Iterables.filter over raw types, so the predicate runs again each time the
 * returned view is iterated.
 */
package app.selfupdate;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

/**
 * Lazy filtered views of iterables.
 */
public final class IterableFilters {
    private IterableFilters() {
    }

    /**
     * A live view of the elements the predicate accepts, in their original order.
     */
    public static Iterable filter(Iterable iterable, Predicate predicate) {
        return Iterables.filter(iterable, predicate);
    }
}
