/*
 * Builds immutable lists from varargs with ImmutableList.copyOf, which keeps the element order and
 * throws NullPointerException on any null element.
 */
package X;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Makes the immutable lists that model defaults start from.
 */
public final class ListFactory {

    private ListFactory() {
    }

    /** An immutable list of the given elements, in order. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return ImmutableList.copyOf(elements);
    }
}
