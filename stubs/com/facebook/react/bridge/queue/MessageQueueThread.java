// Stands in for com.facebook.react.bridge.queue.MessageQueueThread: a React instance's queue thread (native modules, JS).
package com.facebook.react.bridge.queue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

/** A thread that runs queued work in order, and adds up the wall and CPU time the work takes. */
public class MessageQueueThread {
    private final HandlerThread thread;
    private final Handler handler;
    private long wallTimeMs;
    private long cpuTimeMs;

    public MessageQueueThread(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void runOnQueue(Runnable runnable) {
        handler.post(() -> {
            long wall = SystemClock.uptimeMillis();
            long cpu = SystemClock.currentThreadTimeMillis();
            runnable.run();
            synchronized (this) {
                wallTimeMs += SystemClock.uptimeMillis() - wall;
                cpuTimeMs += SystemClock.currentThreadTimeMillis() - cpu;
            }
        });
    }

    /** The wall and CPU time, in ms, of the work run since the last reset. */
    public synchronized long[] getPerfStats() {
        return new long[] {wallTimeMs, cpuTimeMs};
    }

    public synchronized void resetPerfStats() {
        wallTimeMs = 0;
        cpuTimeMs = 0;
    }

    public void quitSynchronous() {
        // Quits without waiting for the thread to end; React Native's version also joins it when
        // called from another thread.
        thread.quit();
    }
}
