/*
 * Collects a call's input values in an insertion-ordered map through many setters that all go
 * through set. A04 turns that map into plain maps and lists by walking it with plain. A nested
 * input is stored as the object itself and converted only when A04 runs, so changes made to it
 * after it was added still appear in the output. Keys keep the order in which they were first set,
 * and setting a key again replaces its value without moving the key.
 */
package com.facebook.graphql.calls;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An input object of a GraphQL call: named values, sent as a JSON object. Shapes that set a value
 * by field number store it under that number as a decimal string, like the result trees.
 */
public class GraphQlCallInput {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * This is the only write path, and it is final, so every setter, including the numbered
     * setters of subclasses, replaces the value on a duplicate key. A null value is stored as a
     * key mapped to null.
     */
    protected final void set(String name, Object value) {
        values.put(name, value);
    }

    public final void setString(String name, String value) {
        set(name, value);
    }

    public final void putString(String name, String value) {
        set(name, value);
    }

    public final void A0A(String name, String value) {
        set(name, value);
    }

    public final void setInteger(String name, Integer value) {
        set(name, value);
    }

    public final void A09(String name, Integer value) {
        set(name, value);
    }

    public final void setBoolean(String name, boolean value) {
        set(name, value);
    }

    public final void putBoolean(String name, Boolean value) {
        set(name, value);
    }

    public final void A07(String name, Boolean value) {
        set(name, value);
    }

    public final void A06(String name, GraphQlCallInput value) {
        set(name, value);
    }

    public final void setList(String name, List<?> value) {
        set(name, value);
    }

    public final void A0B(String name, List<?> value) {
        set(name, value);
    }

    /** The values as plain maps and lists, nested inputs included, ready for JSON. */
    public final Map<String, Object> A04() {
        // Builds a fresh map on each call, with the same key order, so callers can change the
        // result without touching the input.
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            out.put(e.getKey(), plain(e.getValue()));
        }
        return out;
    }

    /** A value as plain maps and lists: inputs become maps, lists are converted item by item. */
    public static Object plain(Object value) {
        // A nested input converts itself through its own A04, which calls back into this method
        // for its values. For example, a list holding an input with {"1": "a"} becomes a list
        // holding the map {"1": "a"}.
        if (value instanceof GraphQlCallInput) {
            return ((GraphQlCallInput) value).A04();
        }
        // Any List, including the ImmutableList the shapes accept, becomes a new ArrayList.
        // Strings, numbers, booleans, null and other values pass through unchanged.
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) {
                out.add(plain(item));
            }
            return out;
        }
        return value;
    }
}
