package app.selfupdate;

import android.util.Log;

/**
 * The cancel state of one multimedia upload (service 40964): reset for each upload, set by a cancel,
 * with the steps the upload passed and the cancels noted in the log.
 */
public class UploadCanceller {
    public volatile boolean cancelled;

    public void reset() {
        cancelled = false;
    }

    /** Cancels the upload; true when it was not cancelled before. */
    public boolean cancelAll() {
        boolean wasRunning = !cancelled;
        cancelled = true;
        return wasRunning;
    }

    public void logCancel(String message) {
        if (cancelled) {
            Log.i("UploadCanceller", message);
        }
    }

    public void markPhase(String phase) {
        Log.d("UploadCanceller", phase + (cancelled ? " (cancelled)" : ""));
    }
}
