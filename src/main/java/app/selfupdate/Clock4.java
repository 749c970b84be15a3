/*
 * Reads SystemClock.uptimeMillis(), which stops while the device sleeps; one shared instance
 * serves all callers.
 */
package app.selfupdate;

import android.os.SystemClock;

/**
 * Time the device has been awake since boot, in milliseconds.
 */
public class Clock4 {
    public static final Clock4 instance = new Clock4();

    public long now() {
        return SystemClock.uptimeMillis();
    }
}
