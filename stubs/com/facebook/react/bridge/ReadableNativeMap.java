// Stands in for com.facebook.react.bridge.ReadableNativeMap: a JS map whose peer is native; here the peer is a Java map.
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map from JS. Numbers are doubles, nested maps and lists are maps and arrays of their own;
 * every read counts as one call across to the peer ({@link #mJniCallCounter}).
 */
public class ReadableNativeMap implements ReadableMap {
    /** Reads made across to the peers of all maps. */
    public static volatile int mJniCallCounter;

    protected final Map<String, Object> values;

    public ReadableNativeMap() {
        this(new LinkedHashMap<>());
    }

    public ReadableNativeMap(Map<String, Object> values) {
        this.values = values;
    }

    protected Object read(String name) {
        // Counts each read; React Native's map counts only its one-time copies of keys and values
        // from the native side, then reads the cached copy.
        mJniCallCounter++;
        // A missing key reads as null here, so getType gives Null and getMap gives null; React
        // Native's map throws NoSuchKeyException for a key it lacks.
        return values.get(name);
    }

    @Override
    public boolean hasKey(String name) {
        mJniCallCounter++;
        return values.containsKey(name);
    }

    @Override
    public ReadableType getType(String name) {
        return typeOf(read(name));
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        }
        if (value instanceof Boolean) {
            return ReadableType.Boolean;
        }
        if (value instanceof Number) {
            return ReadableType.Number;
        }
        if (value instanceof String) {
            return ReadableType.String;
        }
        if (value instanceof Map || value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        if (value instanceof List || value instanceof ReadableArray) {
            return ReadableType.Array;
        }
        throw new IllegalArgumentException("Not a JS value: " + value.getClass());
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) read(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) read(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) read(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) read(name);
    }

    @Override
    public ReadableNativeMap getMap(String name) {
        return asMap(read(name));
    }

    /** The nested map under the name, as a native map. */
    public ReadableNativeMap getMap_2(String name) {
        return getMap(name);
    }

    @SuppressWarnings("unchecked")
    static ReadableNativeMap asMap(Object value) {
        if (value == null || value instanceof ReadableNativeMap) {
            return (ReadableNativeMap) value;
        }
        return new ReadableNativeMap((Map<String, Object>) value);
    }

    @Override
    public ReadableNativeArray getArray(String name) {
        return ReadableNativeArray.asArray(read(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = values.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    /** The entries, for walking every key and value at once. */
    public Iterator<Map.Entry<String, Object>> getEntryIterator() {
        return values.entrySet().iterator();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
