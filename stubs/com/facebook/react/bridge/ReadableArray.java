// Stands in for com.facebook.react.bridge.ReadableArray: an array handed from JS to native code.
package com.facebook.react.bridge;

/** An array of values from JS, read by index and type. */
public interface ReadableArray {
    /**
     * Lacks isNull and toArrayList, which React Native's ReadableArray has.
     */
    int size();

    ReadableType getType(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableMap getMap(int index);

    ReadableArray getArray(int index);
}
