/*
 * Prefetches one key through the scheduler, then removes that key from the scheduler's pending set
 * under the scheduler's lock, and finally asks the scheduler to stop if it is idle.
 */
package app.selfupdate;

/**
 * A single prefetch of one resource; the executor stops once nothing waits.
 */
public final class ScheduledPrefetchTask implements Runnable {
    private final PrefetchScheduler scheduler;
    private final FetchKey key;

    public ScheduledPrefetchTask(PrefetchScheduler scheduler, FetchKey key) {
        this.scheduler = scheduler;
        this.key = key;
    }

    @Override
    public void run() {
        scheduler.prefetch(key);
        synchronized (scheduler) {
            // A key that failed gets no second single run; it waits for the next scheduling.
            scheduler.pending.remove(key);
        }
        // Comes after the removal, so the scheduler no longer sees this key when it checks whether
        // it is idle.
        scheduler.stopIfIdle();
    }
}
