/*
 * Tracks whether one upload was cancelled in a volatile flag that start clears and cancel sets.
 * Once the flag is set, each warning or debug log line is tagged " (cancelled)".
 */
package app.selfupdate;

import android.util.Log;

/**
 * The cancel state of one business upload: started for each upload, set by a cancel, with the
 * steps it passed and its errors in the log.
 */
public class UploadBreadcrumbs {
    public volatile boolean cancelled;

    public void start() {
        cancelled = false;
    }

    /** Cancels the upload; true when it was not cancelled before. */
    public boolean cancel() {
        // Returns the state from before the call, so of two cancels only the first one gets true.
        boolean wasRunning = !cancelled;
        cancelled = true;
        return wasRunning;
    }

    public void logError(String message) {
        Log.w("UploadBreadcrumbs", message + (cancelled ? " (cancelled)" : ""));
    }

    public void logStep(String step) {
        Log.d("UploadBreadcrumbs", step + (cancelled ? " (cancelled)" : ""));
    }
}
