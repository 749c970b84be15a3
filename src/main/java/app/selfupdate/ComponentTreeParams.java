/*
 * A mutable map from a class to a value that is handed down a tree; a child copies it and adds its
 * own entries.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/** Values a component hands down its tree, by their type (the context chain, for one). */
public final class ComponentTreeParams {
    private final Map<Class, Object> values = new HashMap<>();

    public static ComponentTreeParams copyOf(ComponentTreeParams params) {
        ComponentTreeParams copy = new ComponentTreeParams();
        if (params != null) {
            // A shallow copy: the values are shared, but puts on the copy do not reach the
            // original. A null source gives an empty map.
            copy.values.putAll(params.values);
        }
        return copy;
    }

    public void put(Class type, Object value) {
        values.put(type, value);
    }

    public Object get(Class type) {
        // Returns null when no value is stored for the type.
        return values.get(type);
    }
}
