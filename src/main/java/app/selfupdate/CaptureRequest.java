package app.selfupdate;

import android.os.Looper;

/**
 * One request to capture frames for a stream: cancelled once its owner gives it up, and bound to
 * the looper of the thread its events are delivered on.
 */
public class CaptureRequest {
    public volatile boolean cancelled;
    public Looper looper;

    public void attachLooper(Looper looper) {
        this.looper = looper;
    }

    public void cancel() {
        this.cancelled = true;
    }
}
