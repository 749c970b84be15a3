/*
 * Stamps each task with a due uptime and a sequence number, then puts it in a delay queue that one
 * daemon dispatch thread drains. The thread is started lazily on the first post, so an object that
 * is never posted to starts no thread.
 */
package app.selfupdate;

import android.os.SystemClock;

import java.util.concurrent.DelayQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The map's background work queue: posted tasks run on its dispatch thread in the order they are
 * due (equal times in the order posted).
 */
public final class CustomThreadsImplementation {
    public final DelayQueue queue = new DelayQueue();
    private final AtomicLong sequence = new AtomicLong();
    private DispatchThread thread;

    public void post(Dispatchable task) {
        postDelayed(task, 0L);
    }

    public void postDelayed(Dispatchable task, long delayMs) {
        task.scheduledTime = SystemClock.uptimeMillis() + delayMs;
        // The sequence breaks ties between tasks due at the same uptime, so two zero-delay posts
        // in the same millisecond run in the order posted.
        task.sequence = this.sequence.getAndIncrement();
        // Locked so that concurrent first posts start only one dispatch thread.
        synchronized (this) {
            if (this.thread == null) {
                this.thread = new DispatchThread(this);
                this.thread.setDaemon(true);
                this.thread.start();
            }
        }
        this.queue.put(task);
    }
}
