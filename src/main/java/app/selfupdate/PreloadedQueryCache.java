/*
 * Keeps one take-once PreloadedQuery per kind in a concurrent map.
 */
package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Things prepared ahead of the feed's first fetch, by kind (service 34163): the preloaded news
 * feed query, and the stored feed loaded before the data loader asks for it.
 */
public class PreloadedQueryCache {
    private final Map<Integer, PreloadedQuery> queries = new ConcurrentHashMap<>();

    public void preload(Integer kind, Object query) {
        // A second preload of the same kind replaces the earlier entry, whether or not it was
        // consumed.
        queries.put(kind, new PreloadedQuery(query));
    }

    public PreloadedQuery getPreloaded(Integer kind) {
        // Null when nothing was preloaded; a consumed entry stays here until clearPreloaded.
        return queries.get(kind);
    }

    public void clearPreloaded(Integer kind) {
        queries.remove(kind);
    }
}
