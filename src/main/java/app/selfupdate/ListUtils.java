/*
 * Scans a list from its end and returns the first match met there, which is the last matching item
 * in list order.
 */
package app.selfupdate;

import java.util.List;
import java.util.function.Predicate;

/** Searches in lists. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The last item the filter takes (the latest one added), or null. */
    public static <T> T findFirst(List<T> list, Predicate<? super T> filter) {
        // Example: [2, 3, 4] with an even filter returns 4. An empty list returns null without
        // calling the filter.
        for (int i = list.size() - 1; i >= 0; i--) {
            T item = list.get(i);
            if (filter.test(item)) {
                return item;
            }
        }
        return null;
    }
}
