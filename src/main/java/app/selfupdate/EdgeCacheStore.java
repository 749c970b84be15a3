/*
 * Answers, for a dedup key, where its story sits in the cache order and whether its cached edge is
 * still valid, going from key to unit id through the map and from unit id to edge through the
 * ordered cache.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/**
 * The feed's edge cache (service 41621): the cached stories in cache order and the unit id of
 * each by its dedupe key. Callers lock the store while they change it.
 */
public class EdgeCacheStore {
    public final ScopeState scopedInjector;
    public final OrderedCache orderedCache = new OrderedCache();
    public final Map<String, String> keyByDedupKey = new HashMap<>();

    public EdgeCacheStore(Injector injector) {
        this.scopedInjector = new ScopeState(4, injector);
    }

    /**
     * Gives -1 whenever no cached edge is found for the key, whether the key has no unit id or the
     * id has no edge.
     */
    public synchronized int getPosition(String dedupKey) {
        CachedEdge edge = orderedCache.get(keyByDedupKey.get(dedupKey));
        return edge == null ? -1 : orderedCache.positionOf(edge);
    }

    /**
     * False both for an unknown key and for an edge that is cached but no longer valid.
     */
    public synchronized boolean isCached(String dedupKey) {
        CachedEdge edge = orderedCache.get(keyByDedupKey.get(dedupKey));
        return edge != null && edge.valid;
    }
}
