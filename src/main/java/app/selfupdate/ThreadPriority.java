/*
 * Names the thread priorities in use and keeps each one's android.os.Process value in
 * mAndroidThreadPriority; DB_FETCH runs at background level.
 */
package app.selfupdate;

import android.os.Process;

/**
 * Priorities for the threads the code starts, as Android thread priorities.
 */
public enum ThreadPriority {
    DEFAULT(Process.THREAD_PRIORITY_DEFAULT),
    DB_FETCH(Process.THREAD_PRIORITY_BACKGROUND);

    public final int mAndroidThreadPriority;

    ThreadPriority(int androidPriority) {
        this.mAndroidThreadPriority = androidPriority;
    }
}
