/*
 * Values go into a map that is changed in place only when mutable is set; put on any other builder
 * throws. Readers get a read-only view through asMap.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The extras a feed unit is logged with. A shared builder (EMPTY, or one handed to several
 * modifiers) is not changed: ExtrasBuilders.ensureMutable gives a copy to add to.
 */
public final class ExtrasBuilder {
    /**
     * This wraps an immutable empty map with mutable false, so put on it always throws.
     */
    public static final ExtrasBuilder EMPTY = new ExtrasBuilder(Collections.emptyMap(), false);

    private final Map<String, Object> values;
    public final boolean mutable;

    ExtrasBuilder(Map<String, Object> values, boolean mutable) {
        this.values = values;
        this.mutable = mutable;
    }

    public ExtrasBuilder put(String key, int value) {
        if (!mutable) {
            throw new UnsupportedOperationException("Extras are shared; copy them first");
        }
        values.put(key, value);
        return this;
    }

    /**
     * This is a view, not a copy, so later puts on a mutable builder show through it.
     */
    public Map<String, Object> asMap() {
        return Collections.unmodifiableMap(values);
    }

    /** A copy that can be added to. */
    ExtrasBuilder mutableCopy() {
        // The LinkedHashMap copy keeps the keys in their insertion order, and later puts on the
        // copy leave the source untouched.
        return new ExtrasBuilder(new LinkedHashMap<>(values), true);
    }
}
