// Stands in for com.facebook.react.bridge.WritableNativeMap: a map native code fills in for JS.
package com.facebook.react.bridge;

/** A map that native code fills in for JS. */
public class WritableNativeMap extends ReadableNativeMap {
    public void putDouble(String name, double value) {
        values.put(name, value);
    }

    public void putBoolean(String name, boolean value) {
        values.put(name, value);
    }

    public void putString(String name, String value) {
        values.put(name, value);
    }

    public void putNull(String name) {
        values.put(name, null);
    }
}
