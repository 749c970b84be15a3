// Stands in for com.facebook.react.bridge.ReactSoftException: reports a problem that is logged and let go.
package com.facebook.react.bridge;

import android.util.Log;

/** Reports problems that do not stop the app: each is logged under its category. */
public final class ReactSoftException {
    private ReactSoftException() {
    }

    public static void logSoftException(String category, Throwable cause) {
        // Always logged; React Native's hands it to registered listeners, logging only when none
        // exist.
        Log.e("ReactSoftException", category + ": " + cause.getMessage(), cause);
    }
}
