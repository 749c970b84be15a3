/*
 * Keeps one FullCacheEntry per kind in a concurrent map and runs each load on the executor looked
 * up at construction. startLoad registers the entry before the load begins, so getEntry finds it
 * while it is still loading. removeEntry only drops the map's reference and does not stop a load
 * in progress.
 */
package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Things prepared ahead of the feed's first load (service 34163): the preloaded queries, and the
 * stored feed loaded in the background at start (kind {@link AbrState#FULL_CACHE}), which the data
 * loader takes once it is ready.
 */
public final class FullCacheStore extends PreloadedQueryCache {
    private final Map<Integer, FullCacheEntry> entries = new ConcurrentHashMap<>();
    private final Executor executor;

    public FullCacheStore(Injector injector) {
        this.executor = (Executor) ServiceLocator.lookup(-1, 34305, injector);
    }

    /** Starts loading with the loader in the background; the entry is ready when it is done. */
    public FullCacheEntry startLoad(Integer kind, FeedCacheLoader loader) {
        FullCacheEntry entry = new FullCacheEntry();
        // Put goes before execute so the entry can be seen at once. A second load of the same kind
        // replaces the first entry, though the first load still runs and completes its own entry.
        // A null kind throws NullPointerException, because ConcurrentHashMap allows no null keys.
        entries.put(kind, entry);
        // If load throws, complete is skipped and the entry never becomes ready.
        executor.execute(() -> entry.complete(loader.load()));
        return entry;
    }

    public FullCacheEntry getEntry(Integer kind) {
        return entries.get(kind);
    }

    public void removeEntry(Integer kind) {
        entries.remove(kind);
    }

    /** Starts the loader's load in the background, kept under the kind. */
    public FullCacheEntry schedule(FeedCacheLoader loader, Integer kind) {
        // Same as startLoad, with the two arguments in the other order.
        return startLoad(kind, loader);
    }
}
