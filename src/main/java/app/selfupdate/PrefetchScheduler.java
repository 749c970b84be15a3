/*
 * Scheduler state shared with PrefetchRunnable: the keys still waiting and the executor that runs
 * the ticks. The fetch itself runs outside the lock, so a slow download does not hold it. Only
 * changes to the set and the shutdown take the lock.
 */
package app.selfupdate;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The resources waiting to be prefetched in the background (guarded by this object), and the
 * executor that runs their prefetches while there are some.
 */
public final class PrefetchScheduler {
    public final BaseResourceFetcher fetcher;
    public final PrefetchConfig config;
    /**
     * Insertion-ordered and free of duplicates, so each resource waits once and ticks try the keys
     * in the order they were added.
     */
    public final Set<FetchKey> pending = new LinkedHashSet<>();
    /**
     * Null once stopIfIdle has shut it down.
     */
    public ScheduledExecutorService executor;

    public PrefetchScheduler(BaseResourceFetcher fetcher, PrefetchConfig config) {
        this.fetcher = fetcher;
        this.config = config;
    }

    /**
     * Prefetches one waiting resource, as a background fetch (network types NETWORK: network
     * permitting); it stops waiting once fetched, or stays for the next run.
     */
    void prefetch(FetchKey key) {
        try {
            fetcher.fetchResource(key.version, key.name, key.resourceId, NetworkTypes.NETWORK, false);
            synchronized (this) {
                // Runs only after fetchResource returns normally. A thrown RuntimeException skips
                // it, so the key is tried again next tick.
                pending.remove(key);
            }
        } catch (RuntimeException e) {
            // Only RuntimeException is caught. The failure is logged with the key's name, and the
            // calling loop goes on to the next key.
            Logger3.warn("PrefetchScheduler", e, "Prefetch of %s failed", key.name);
        }
    }

    /** Stops the executor once nothing waits. */
    synchronized void stopIfIdle() {
        // The null check makes repeated calls after shutdown do nothing. After shutdown the
        // executor accepts no new tasks.
        if (pending.isEmpty() && executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
