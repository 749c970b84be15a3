/*
 * Holds a capture request's name, priority and group, plus a cancel flag that its owner sets and
 * capture code reads.
 */
package app.selfupdate;

import android.os.Looper;

/**
 * One request to capture frames for a stream: its name, priority and group (tasks capturing for it
 * are scheduled by them), cancelled once its owner gives it up. The looper its owner binds it to
 * is not kept: nothing here delivers events on it.
 */
public class CaptureRequest {
    /**
     * Volatile so that a cancel() on one thread is seen by capture code running on another.
     */
    public volatile boolean cancelled;
    public String name;
    public int priority;
    public String group;

    /**
     * Leaves name and group null and priority 0.
     */
    public CaptureRequest() {
    }

    public CaptureRequest(String name, int priority, String group) {
        this.name = name;
        this.priority = priority;
        this.group = group;
    }

    public void attachLooper(Looper looper) {
    }

    public void cancel() {
        this.cancelled = true;
    }
}
