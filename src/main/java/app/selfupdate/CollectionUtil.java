/*
 * Null counts as empty, and the two copy methods make the same shallow copy.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Null-safe collection tests and copies.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> c) {
        // isNullOrEmpty runs the same test.
        return c == null || c.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    public static <T> ArrayList<T> newArrayList(Collection<? extends T> items) {
        // The ArrayList constructor throws NullPointerException on a null collection, unlike the
        // tests above.
        return new ArrayList<>(items);
    }

    /** A copy to walk while the original may change. */
    public static <T> ArrayList<T> copyOf(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }
}
