/*
 * Sends each message to Android's log at error level under one fixed tag.
 */
package app.selfupdate;

import android.util.Log;

/**
 * Writes the errors a native API reports to the log.
 */
public class ApiErrorLogger {
    private static final String TAG = "ApiErrorLogger";

    public void logError(String message) {
        Log.e(TAG, message);
    }
}
