/*
 * A single priority level for a streamer's threads, carrying the platform's background thread
 * priority in androidPriority.
 */
package app.selfupdate;

import android.os.Process;

/**
 * The thread priorities of a streamer's own threads.
 */
public enum ThreadPriority2 {
    BACKGROUND_PRIORITY(Process.THREAD_PRIORITY_BACKGROUND);

    public final int androidPriority;

    ThreadPriority2(int androidPriority) {
        this.androidPriority = androidPriority;
    }
}
