/*
 * Serializes tasks onto another executor. execute queues each task, and a task is handed to the
 * executor only after the one before it has finished, so tasks never overlap and run in submission
 * order. Lifecycle calls are forwarded to the owner service.
 */
package app.selfupdate;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs its tasks one at a time, in order, on the given executor; shutting it down shuts down the
 * owning executor service.
 */
public final class ThrottledExecutor extends AbstractExecutorService {
    private final Executor executor;
    private final ExecutorService owner;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /**
     * True from the moment a task is handed to the executor until the queue is found empty; like
     * the queue, it is guarded by this object's monitor.
     */
    private boolean running;

    public ThrottledExecutor(Executor executor, ExecutorService owner) {
        this.executor = executor;
        this.owner = owner;
    }

    @Override
    public synchronized void execute(Runnable command) {
        this.queue.add(command);
        // While a chain is running, the new task waits in the queue and that chain picks it up.
        if (!this.running) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        Runnable next = this.queue.poll();
        // Polling an empty queue ends the chain, so the next execute call starts a new one.
        this.running = next != null;
        if (next != null) {
            this.executor.execute(() -> {
                try {
                    next.run();
                } finally {
                    // Runs in finally, so a task that throws still lets the next one run; the next
                    // task may run on another thread of the executor.
                    scheduleNext();
                }
            });
        }
    }

    @Override
    public void shutdown() {
        this.owner.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return this.owner.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return this.owner.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return this.owner.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.owner.awaitTermination(timeout, unit);
    }
}
