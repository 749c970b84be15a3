/*
 * Serves as a value key for a group feed. Equality, hash and text all come from the list of
 * values, so params with the same values in the same order are equal.
 */
package com.facebook.groups.feed.protocol;

import java.util.Arrays;
import java.util.List;

/** The values that tell one group feed from another (tab, surface, flags), in their given order. */
public final class GroupsFeedTypeValueParams {
    public final List<Object> values;

    public GroupsFeedTypeValueParams(Object... values) {
        // Arrays.asList wraps the caller's array without copying it, so changing that array later
        // changes this key and its hash.
        this.values = Arrays.asList(values);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GroupsFeedTypeValueParams && values.equals(((GroupsFeedTypeValueParams) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
