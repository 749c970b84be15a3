/*
 * Maps render thread priorities to Android's; DEFAULT uses Process.THREAD_PRIORITY_DEFAULT.
 */
package app.selfupdate;

import android.os.Process;

/**
 * Priorities of a renderer's threads, as Android thread priorities.
 */
public enum RenderThreadPriority {
    DEFAULT(Process.THREAD_PRIORITY_DEFAULT);

    public final int androidPriority;

    RenderThreadPriority(int androidPriority) {
        this.androidPriority = androidPriority;
    }
}
