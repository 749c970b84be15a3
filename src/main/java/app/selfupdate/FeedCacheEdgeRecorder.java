/*
 * Records incoming feed edges into a shared EdgeCacheStore, which pairs an ordered map keyed by
 * unit ID with a dedup-key-to-unit-ID index. An edge replaces an existing entry when that entry is
 * older or sorts lower, and each new entry can update a ranking-tracking state. The recorder also
 * remembers the dedup key of the last tracked edge and up to 10 recent unit IDs. recordEdge locks
 * both this object and the store, while evictAfter locks only the store.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public final class FeedCacheEdgeRecorder implements FeedCacheListener {
    public final EdgeCacheStore cache;
    /**
     * Despite its name, this holds the AwW() dedup key of the last tracked edge, not its unit ID.
     */
    public String lastFeedUnitId;
    /**
     * Capped at 10 entries by recordEdge, which drops the oldest first.
     */
    public final Queue recentStoryIds = new LinkedList();

    public FeedCacheEdgeRecorder(EdgeCacheStore cache) {
        this.cache = cache;
    }

    /**
     * Removes the entry for unitId and every entry after it, from both maps, working backwards
     * over a copy of the order list so removal cannot disturb the loop. For example, order
     * [a,b,c,d] with unitId b removes d, then c, then b. Tracking state is cleared even when
     * unitId is null or not cached.
     */
    private final void evictAfter(String unitId) {
        EdgeCacheStore edgeCacheStore = this.cache;
        synchronized (edgeCacheStore) {
            if (unitId != null) {
                CachedEdge cachedEdge = (CachedEdge) edgeCacheStore.orderedCache.get(unitId);
                if (cachedEdge != null) {
                    int indexOf = edgeCacheStore.orderedCache.positionOf(cachedEdge);
                    ArrayList newArrayList = new ArrayList(edgeCacheStore.orderedCache.order);
                    for (int size = newArrayList.size() - 1; size >= indexOf; size--) {
                        edgeCacheStore.orderedCache.remove(((CachedEdge) newArrayList.get(size)).unitId);
                        edgeCacheStore.keyByDedupKey.remove(((CachedEdge) newArrayList.get(size)).dedupKey);
                    }
                }
            }
        }
        this.lastFeedUnitId = null;
        this.recentStoryIds.clear();
    }

    public final synchronized void recordEdge(ClientFeedUnitEdge clientFeedUnitEdge, int i) {
        EdgeCacheStore edgeCacheStore = this.cache;
        synchronized (edgeCacheStore) {
            // Edges whose AKm() is true skip the cache, but can still be tracked below.
            if (!((GraphQLFeedUnitEdge) clientFeedUnitEdge).AKm()) {
                OrderedCache orderedCache = edgeCacheStore.orderedCache;
                String unitId = ((GraphQLFeedUnitEdge) clientFeedUnitEdge).Awx();
                CachedEdge cachedEdge = (CachedEdge) orderedCache.get(unitId);
                // An existing entry is replaced when the desert gate is on and its insert time is
                // no later than the edge's AKe(), or when its category sorts before the edge's
                // BKa(). If there is no entry, shouldKeep is false.
                boolean shouldKeep = cachedEdge != null && ((((DesertFeedGate) ServiceLocator.get(3, 32963, edgeCacheStore.scopedInjector)).isDesert() && cachedEdge.insertTimeMs <= ((GraphQLFeedUnitEdge) clientFeedUnitEdge).AKe()) || cachedEdge.category.compareTo(((GraphQLFeedUnitEdge) clientFeedUnitEdge).BKa()) < 0);
                if (shouldKeep) {
                    // Before removal, a flag on the replaced entry moves to the entry just before
                    // it; if the replaced entry is first, the flag is dropped.
                    if (cachedEdge.flagged) {
                        int indexOf = orderedCache.order.indexOf(cachedEdge);
                        if (indexOf > 0) {
                            ((CachedEdge) orderedCache.order.get(indexOf - 1)).flagged = true;
                        }
                    }
                    orderedCache.remove(unitId);
                    cachedEdge = null;
                }
                if (cachedEdge == null) {
                    // The edge is checked before it is recorded, so checkEdge sees the state from
                    // before this edge.
                    boolean isEdgeValidEager = ((EdgeRecorder) ServiceLocator.get(2, 41560, edgeCacheStore.scopedInjector)).checkEdge(clientFeedUnitEdge);
                    ((EdgeRecorder) ServiceLocator.get(2, 41560, edgeCacheStore.scopedInjector)).recordEdge(clientFeedUnitEdge);
                    String dedupKey = ((GraphQLFeedUnitEdge) clientFeedUnitEdge).AwW();
                    String sortKey = ((GraphQLFeedUnitEdge) clientFeedUnitEdge).BKa();
                    String edgeUnitId = ((GraphQLFeedUnitEdge) clientFeedUnitEdge).Awx();
                    ((GraphQLFeedUnitEdge) clientFeedUnitEdge).ApM();
                    long fetchTimeMs = ((GraphQLFeedUnitEdge) clientFeedUnitEdge).AKe();
                    ((GraphQLFeedUnitEdge) clientFeedUnitEdge).BGq();
                    FeedEdgeUtils.getEdgeInfo(clientFeedUnitEdge);
                    ((GraphQLFeedUnitEdge) clientFeedUnitEdge).AKj();
                    ((GraphQLFeedUnitEdge) clientFeedUnitEdge).AtW();
                    FeedEdgeAttributes.compute(clientFeedUnitEdge);
                    CachedEdge cachedEdge2 = new CachedEdge(dedupKey, sortKey, edgeUnitId, isEdgeValidEager, fetchTimeMs);
                    orderedCache.put(unitId, cachedEdge2);
                    // Keeps the dedup index in step with orderedCache; evictAfter removes from
                    // both maps together.
                    edgeCacheStore.keyByDedupKey.put(((GraphQLFeedUnitEdge) clientFeedUnitEdge).AwW(), unitId);
                    if (((VpvFeedTracker) ServiceLocator.get(1, 41558, edgeCacheStore.scopedInjector)).isEnabled()) {
                        // Position and size are read after the insert, so the new entry is
                        // counted.
                        int positionOf = edgeCacheStore.orderedCache.positionOf(cachedEdge2);
                        VpvFeedTracker vpvFeedTracker = (VpvFeedTracker) ServiceLocator.get(1, 41558, edgeCacheStore.scopedInjector);
                        int size = edgeCacheStore.orderedCache.size();
                        if (vpvFeedTracker.isEnabled()) {
                            StoryRankingState2 findRankingState = VpvFeedTracker.getRankingState(vpvFeedTracker, clientFeedUnitEdge);
                            if (findRankingState != null) {
                                synchronized (findRankingState) {
                                    // The first recording of a story sets PRIMARY and any later
                                    // one sets SECONDARY. The state also gets the end time,
                                    // priority i, depth, and BUCKET when an older entry was
                                    // replaced.
                                    if (findRankingState.hasFlag(AbrState.FLAG_PRIMARY)) {
                                        StoryRankingState2.setFlag(findRankingState, AbrState.FLAG_SECONDARY, true);
                                    } else {
                                        StoryRankingState2.setFlag(findRankingState, AbrState.FLAG_PRIMARY, true);
                                    }
                                }
                                long now = vpvFeedTracker.clock.now();
                                synchronized (findRankingState) {
                                    findRankingState.endTimeMs = now;
                                }
                                synchronized (findRankingState) {
                                    findRankingState.priority = i;
                                }
                                synchronized (findRankingState) {
                                    findRankingState.depth = positionOf;
                                }
                                synchronized (findRankingState) {
                                    StoryRankingState2.setFlag(findRankingState, AbrState.FLAG_BUCKET, shouldKeep);
                                }
                                boolean notFound = positionOf < 0;
                                synchronized (findRankingState) {
                                    StoryRankingState2.setFlag(findRankingState, AbrState.FLAG_FIRST, notFound);
                                }
                                // Example: size 5 and position 4 give 4 >= 4, so the entry is
                                // marked LAST; a negative position sets FIRST.
                                boolean isLast = positionOf >= size - 1;
                                synchronized (findRankingState) {
                                    StoryRankingState2.setFlag(findRankingState, AbrState.FLAG_LAST, isLast);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only priorities 0, 1 and 6 update the last key and the recent-ID queue. The 11th add
        // polls the oldest ID, keeping 10.
        boolean shouldTrack = i == 0 || i == 1 || i == 6;
        if (shouldTrack) {
            this.lastFeedUnitId = ((GraphQLFeedUnitEdge) clientFeedUnitEdge).AwW();
            this.recentStoryIds.add(((GraphQLFeedUnitEdge) clientFeedUnitEdge).Awx());
            if (this.recentStoryIds.size() > 10) {
                this.recentStoryIds.poll();
            }
        }
    }

    @Override
    public final int getPosition(String dedupKey) {
        // Delegates to the shared store, so answers reflect entries recorded and evicted through
        // this recorder.
        return this.cache.getPosition(dedupKey);
    }

    @Override
    public final boolean isCached(String dedupKey) {
        return this.cache.isCached(dedupKey);
    }
}
