package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;

public final class PoolContainerSet {
    public final PoolContainer poolFactory;
    public ImmutableList poolContainers;
    public UnseenCounter strategy;

    public PoolContainerSet(FeedConfig feedConfig, PoolContainer poolContainer, APAProviderShape0S0000000 apaProvider) {
        this.poolFactory = poolContainer;
        ImmutableList.Builder builder = ImmutableList.builder();
        // One PoolEntry per configured pool type, all sharing the feed's name, size and
        // eligibility.
        for (PoolType poolType : (List<PoolType>) feedConfig.poolTypes) {
            builder.add(new PoolEntry(apaProvider, feedConfig.name, feedConfig.poolSize, poolType, feedConfig.eligibility, QuickLoggerProvider.get(apaProvider)));
        }
        this.poolContainers = builder.build();
        // A positive maxEntries selects the capped counter; zero or negative falls back to the
        // simple counter with no cap.
        this.strategy = feedConfig.maxEntries > 0 ? new CappedUnseenCounter(poolContainer, feedConfig) : new SimpleUnseenCounter(poolContainer);
    }

    /**
     * Total entries across all pools; a story held in more than one pool is counted once per pool.
     */
    public final int countEntries() {
        Iterator it = this.poolContainers.iterator();
        int i = 0;
        while (it.hasNext()) {
            i += ((InMemoryStoryPool) ServiceLocator.get(0, 41670, ((PoolEntry) it.next()).poolContainerRef)).stories.size();
        }
        return i;
    }

    /**
     * Empties every pool's entries but keeps the pool list itself.
     */
    public final void clearEntries() {
        Iterator it = this.poolContainers.iterator();
        while (it.hasNext()) {
            ((InMemoryStoryPool) ServiceLocator.get(0, 41670, ((PoolEntry) it.next()).poolContainerRef)).stories.clear();
        }
    }

    public ImmutableList getPoolContainers() {
        return this.poolContainers;
    }
}
