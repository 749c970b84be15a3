/*
 * Two states; current() works out a fresh one on each call from the platform's memory state for
 * this process.
 */
package app.selfupdate;

import android.app.ActivityManager;

/**
 * Whether the app's process is in the foreground (service 8937 answers the current one).
 */
public enum ProcessState {
    FOREGROUND,
    BACKGROUND;

    /** The state of this process now, from its importance to the system. */
    public static ProcessState current() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // Lower importance values rank higher, so only foreground importance or above counts; a
        // process that is visible but not in the foreground is BACKGROUND.
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ? FOREGROUND : BACKGROUND;
    }
}
