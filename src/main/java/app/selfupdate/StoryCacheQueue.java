/*
 * Provides a thread-safe FIFO of tasks. enqueue and dequeue lock the queue, while drain takes one
 * task at a time under the lock and runs it outside the lock.
 */
package app.selfupdate;

import java.util.ArrayDeque;

/**
 * The queued updates of the optimistic stories cache: tasks wait here in order until
 * {@link #drain} runs them; a task no longer wanted is taken out before.
 */
public class StoryCacheQueue {

    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public synchronized void enqueue(Runnable task) {
        tasks.add(task);
    }

    public synchronized void dequeue(Runnable task) {
        // Removes the first task equal to the given one; a task that drain has already taken is
        // not affected.
        tasks.remove(task);
    }

    /** Runs the tasks queued so far, oldest first. */
    public void drain() {
        // The lock is released before each run, so a task may enqueue or dequeue others. Tasks
        // added during a drain run in the same drain.
        while (true) {
            Runnable task;
            synchronized (this) {
                task = tasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }
}
