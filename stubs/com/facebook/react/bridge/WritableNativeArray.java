// Stands in for com.facebook.react.bridge.WritableNativeArray: an array native code fills in for JS.
package com.facebook.react.bridge;

import app.selfupdate.NativeArray;

/** An array that native code fills in for JS. */
public class WritableNativeArray extends ReadableNativeArray implements NativeArray {
    @Override
    public void pushString(String value) {
        values.add(value);
    }
}
