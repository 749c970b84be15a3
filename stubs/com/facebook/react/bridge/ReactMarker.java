// Stands in for com.facebook.react.bridge.ReactMarker: logs named points of the React start-up.
package com.facebook.react.bridge;

import android.util.Log;

/** Marks a point in the React lifecycle by name. */
public final class ReactMarker {
    private static final String TAG = "ReactMarker";

    private ReactMarker() {
    }

    public static void logMarker(Object name) {
        // React Native's version notifies registered marker listeners instead.
        Log.d(TAG, String.valueOf(name));
    }
}
