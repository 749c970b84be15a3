// Stands in for com.facebook.react.bridge.ReadableMap: a map handed from JS to native code.
package com.facebook.react.bridge;

/** A map of values from JS, read by key and type. */
public interface ReadableMap {
    /**
     * Lacks isNull and toHashMap, which React Native's ReadableMap has.
     */
    boolean hasKey(String name);

    ReadableType getType(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableMap getMap(String name);

    ReadableArray getArray(String name);

    ReadableMapKeySetIterator keySetIterator();
}
