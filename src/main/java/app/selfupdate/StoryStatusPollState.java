/*
 * Mutable state shared by the poll runnable and its callback: each run reads storyIds, and each
 * successful response replaces it, while fetcher leads to the pending set and the cache.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.util.concurrent.ScheduledFuture;

public final class StoryStatusPollState {
    public ScheduledFuture pollingFuture;
    public final StoryStatusFetcherHolder fetcher;
    public final boolean isFeatureEnabled;
    public ScopeState lazyProvider;
    public ImmutableList<String> storyIds;

    public StoryStatusPollState(Injector injector, boolean featureEnabled, ImmutableList<String> immutableList, StoryStatusFetcherHolder storyStatusFetcherHolder) {
        this.lazyProvider = new ScopeState(4, injector);
        this.isFeatureEnabled = featureEnabled;
        this.storyIds = immutableList;
        this.fetcher = storyStatusFetcherHolder;
    }
}
