// Stands in for com.facebook.react.bridge.ReadableNativeArray: a JS array whose peer is native; here the peer is a Java list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/** An array from JS; every read counts as one call across to the peer ({@link #jniPassCounter}). */
public class ReadableNativeArray implements ReadableArray {
    /** Reads made across to the peers of all arrays. */
    public static volatile int jniPassCounter;

    protected final List<Object> values;

    public ReadableNativeArray() {
        this(new ArrayList<>());
    }

    public ReadableNativeArray(List<Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    static ReadableNativeArray asArray(Object value) {
        if (value == null || value instanceof ReadableNativeArray) {
            return (ReadableNativeArray) value;
        }
        return new ReadableNativeArray((List<Object>) value);
    }

    private Object read(int index) {
        // Counts each read; React Native's array counts one pass when it first copies the native
        // array, then reads that copy.
        jniPassCounter++;
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public ReadableType getType(int index) {
        return ReadableNativeMap.typeOf(read(index));
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) read(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) read(index)).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return ((Number) read(index)).intValue();
    }

    @Override
    public String getString(int index) {
        return (String) read(index);
    }

    @Override
    public ReadableNativeMap getMap(int index) {
        return ReadableNativeMap.asMap(read(index));
    }

    @Override
    public ReadableNativeArray getArray(int index) {
        return asArray(read(index));
    }
}
