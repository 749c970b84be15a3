/*
 * Creates single-thread executors whose threads carry the given name and set their own Android
 * priority before doing any work.
 */
package app.selfupdate;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the single-thread executors a live streamer runs its own work on, each thread named and
 * at the given priority.
 */
public final class StreamerExecutors {
    /**
     * A single-thread executor runs its tasks one at a time, in the order they are submitted.
     */
    public ExecutorService createExecutor(String name, ThreadPriority2 priority) {
        return Executors.newSingleThreadExecutor(runnable -> new Thread(() -> {
            // Set inside the new thread because Process.setThreadPriority affects the thread that
            // calls it, not the thread that creates it.
            Process.setThreadPriority(priority.androidPriority);
            runnable.run();
        }, name));
    }
}
