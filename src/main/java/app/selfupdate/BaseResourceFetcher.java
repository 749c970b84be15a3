/*
 * Fetches optional resource files for a localization version and shares one running fetch among
 * concurrent callers that ask for the same (version, name, resourceId) key. fetchResource picks a
 * network priority and builds a FetchTask. Under the DedupExecutor's lock it either reuses the
 * Future already recorded for the key or submits a new one, then blocks on it and unwraps its
 * failure. Cached lookups go straight to the FileFetcher. schedulePrefetch, under the
 * PrefetchScheduler's lock, records keys that are neither pending nor cached and creates the
 * scheduler's background executor the first time.
 */
package app.selfupdate;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BaseResourceFetcher {
    private final DedupExecutor dedupExecutor;
    public final FileFetcher fileFetcher;
    private final PrefetchScheduler prefetchScheduler;

    public BaseResourceFetcher(DedupExecutor dedupExecutor, FileFetcher fileFetcher, PrefetchConfig prefetchConfig) {
        this.dedupExecutor = dedupExecutor;
        this.fileFetcher = fileFetcher;
        // The scheduler receives a reference to this fetcher while the constructor is still
        // running, so it must not call back into it before construction finishes.
        this.prefetchScheduler = new PrefetchScheduler(this, prefetchConfig);
    }

    /**
     * Not user-initiated, so the computed priority is DEFAULT_PRIORITY, and DEFAULT_PRIORITY is
     * also passed as the network types.
     */
    public LanguagePackResult fetchOptionalResourceFile(int locVersion, String name, String resourceId) {
        return fetchResource(locVersion, name, resourceId, NetworkTypes.DEFAULT_PRIORITY, false);
    }

    public final LanguagePackResult fetchResource(final int locVersion, final String name, final String resourceId, Integer fetcherNetworkTypes, boolean userInitiated) {
        try {
            // Only user-initiated calls get a version-specific priority, and the current version
            // is tested before the next one. For example, if locVersion equals currentVersion the
            // result is CURRENT_VERSION; if it equals only nextVersion the result is NEXT_VERSION;
            // any other version gives OTHER_VERSION.
            Integer networkPriority = userInitiated ? locVersion == this.fileFetcher.versions.currentVersion() ? NetworkTypes.CURRENT_VERSION : locVersion == this.fileFetcher.versions.nextVersion() ? NetworkTypes.NEXT_VERSION : NetworkTypes.OTHER_VERSION : NetworkTypes.DEFAULT_PRIORITY;
            final FetchKey fetchKey = new FetchKey(locVersion, name, resourceId);
            DedupExecutor dedupExecutor = this.dedupExecutor;
            // The task is built before taking the lock, so it is simply discarded when a fetch for
            // the same key is already running.
            FetchTask task = new FetchTask(this, locVersion, name, resourceId, fetcherNetworkTypes, networkPriority);
            Future future;
            // Reuse a fetch already running for the same key
            synchronized (dedupExecutor) {
                // The lookup and the submit happen under one lock, so two callers with equal keys
                // cannot both submit a fetch for that key.
                future = (Future) dedupExecutor.runningFetches.get(fetchKey);
                if (future == null) {
                    future = dedupExecutor.executorService.submit(new DedupFetchTask(dedupExecutor, task, fetchKey));
                    dedupExecutor.runningFetches.put(fetchKey, future);
                }
            }
            try {
                // Blocks the caller until the shared fetch finishes; every caller sharing the
                // Future gets the same result or the same failure.
                LanguagePackResult result = (LanguagePackResult) future.get();
                return result;
            } catch (ExecutionException executionException) {
                Throwable cause = executionException.getCause();
                try {
                    // Rethrows the task's real cause. LanguagePackException, Error and
                    // RuntimeException propagate unchanged; any other Throwable is wrapped in a
                    // RuntimeException.
                    throw cause;
                } catch (LanguagePackException e) {
                    throw e;
                } catch (Error | RuntimeException error) {
                    throw error;
                } catch (Throwable th) {
                    throw new RuntimeException(th);
                }
            } catch (InterruptedException interruptedException) {
                throw new RuntimeException(interruptedException);
            }
        } finally {
            // Runs in finally, so a prefetch is scheduled whether the fetch succeeded or threw.
            if (fetcherNetworkTypes == NetworkTypes.NEXT_VERSION) {
                schedulePrefetch(locVersion, name, resourceId);
            }
        }
    }

    /**
     * A plain cache lookup: no deduplication, no download and no prefetch scheduling.
     */
    public File fetchCachedOptionalResourceFile(int locVersion, String name, String resourceId) {
        return this.fileFetcher.fetchCachedOptionalResourceFile(locVersion, name, resourceId);
    }

    public final void schedulePrefetch(Integer locVersion, String name, String resourceId) {
        PrefetchScheduler prefetchScheduler = this.prefetchScheduler;
        synchronized (prefetchScheduler) {
            // Only schedule (pre)fetches for resources that
            // 1. are not currently scheduled for fetch
            // 2. are not already in the resource store
            FetchKey key = new FetchKey(locVersion, name, resourceId);
            // Checking and adding under the same lock keeps the pending set free of duplicate keys
            // when calls race.
            if (prefetchScheduler.pending.contains(key) || prefetchScheduler.fetcher.fetchCachedOptionalResourceFile(locVersion, name, resourceId) != null) {
                return;
            }
            prefetchScheduler.pending.add(key);
            // The interval is read through the scheduler's injector on every call that gets this
            // far, even when an executor already exists.
            long refreshIntervalSeconds = ((ConfigReader) ServiceLocator.get(0, 9875, prefetchScheduler.config.injector)).getLong(569542728354043L);
            // Start background tasks when we have pending prefetches
            if (prefetchScheduler.pending.isEmpty() || prefetchScheduler.executor != null) {
                return;
            }
            // At most one executor is created per scheduler; once it is set, later calls only add
            // keys to pending.
            ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            prefetchScheduler.executor = scheduledExecutorService;
            if (refreshIntervalSeconds > 0) {
                // A positive interval repeats the scan; for example, 300 runs it at 1s, 301s, 601s
                // and so on. Zero or a negative interval runs a single task for just this key
                // after one second.
                scheduledExecutorService.scheduleAtFixedRate(new PrefetchRunnable(prefetchScheduler), 1, refreshIntervalSeconds, TimeUnit.SECONDS);
            } else {
                scheduledExecutorService.schedule(new ScheduledPrefetchTask(prefetchScheduler, key), 1, TimeUnit.SECONDS);
            }
        }
    }
}
