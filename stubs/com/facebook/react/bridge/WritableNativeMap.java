// Stands in for com.facebook.react.bridge.WritableNativeMap: a map native code fills in for JS.
package com.facebook.react.bridge;

import app.selfupdate.ReactParams;

/** A map that native code fills in for JS. */
public class WritableNativeMap extends ReadableNativeMap implements ReactParams {
    public void putDouble(String name, double value) {
        values.put(name, value);
    }

    public void putBoolean(String name, boolean value) {
        values.put(name, value);
    }

    public void putString(String name, String value) {
        values.put(name, value);
    }

    public void putArray(String name, ReadableArray value) {
        // Stores any array; React Native's accepts only a native array or null.
        values.put(name, value);
    }

    public void putNull(String name) {
        values.put(name, null);
    }
}
