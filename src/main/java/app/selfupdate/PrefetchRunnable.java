/*
 * One tick of the scheduler's periodic work. It tries each waiting key once, then lets the
 * scheduler stop itself if nothing is left.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * A periodic prefetch run: tries every waiting resource, and stops the runs once none waits.
 */
public final class PrefetchRunnable implements Runnable {
    private final PrefetchScheduler scheduler;

    public PrefetchRunnable(PrefetchScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        List<FetchKey> keys;
        synchronized (scheduler) {
            // Copies the set under the scheduler's lock, so prefetch can remove keys while this
            // loop runs without a concurrent modification.
            keys = new ArrayList<>(scheduler.pending);
        }
        for (FetchKey key : keys) {
            scheduler.prefetch(key);
        }
        // Runs after every key has been tried. Keys that failed stay in the set, so the executor
        // keeps running.
        scheduler.stopIfIdle();
    }
}
