/*
 * LRU map from cache id to any value. Every method synchronizes on the cache, so the
 * access-ordered map is never touched by two threads at once.
 */
package app.selfupdate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bounded cache by cache id, least recently used dropped first; markSeen counts as a use.
 */
public final class PredictionCache {
    private final LinkedHashMap<String, Object> entries;

    public PredictionCache(int capacity) {
        // Access order plus removeEldestEntry evicts on put. For example, with capacity 2, putting
        // a, b and then c drops a, unless a was read in between.
        this.entries = new LinkedHashMap<String, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
                return size() > capacity;
            }
        };
    }

    public synchronized Object get(String cacheId) {
        return entries.get(cacheId);
    }

    public synchronized void put(String cacheId, Object value) {
        entries.put(cacheId, value);
    }

    /**
     * containsKey does not count as a use, so checking an id does not protect it from eviction.
     */
    public synchronized boolean contains(String cacheId) {
        return entries.containsKey(cacheId);
    }

    /** Marks the entry as used now, so it is kept the longest. */
    public synchronized void markSeen(String cacheId) {
        // The result is discarded because only the access-order side effect is wanted. An absent
        // id changes nothing.
        entries.get(cacheId);
    }
}
