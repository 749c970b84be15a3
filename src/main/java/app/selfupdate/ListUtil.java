/*
 * Null-safe emptiness checks: a null collection counts as empty, so isNotEmpty always answers the
 * opposite of isEmpty.
 */
package app.selfupdate;

import java.util.Collection;

/**
 * Null-safe list tests.
 */
public final class ListUtil {

    private ListUtil() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
