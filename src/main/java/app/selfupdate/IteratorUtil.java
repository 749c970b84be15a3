/*
 * Adds what an iterator yields to a collection through Guava, over raw types.
 */
package app.selfupdate;

import com.google.common.collect.Iterators;

import java.util.Collection;
import java.util.Iterator;

/**
 * Iterator helpers (Guava's).
 */
public final class IteratorUtil {
    private IteratorUtil() {
    }

    public static boolean addAll(Collection collection, Iterator iterator) {
        // Drains the iterator, and returns true only when the collection changed, so false when
        // the iterator was empty or every element was already there.
        return Iterators.addAll(collection, iterator);
    }
}
