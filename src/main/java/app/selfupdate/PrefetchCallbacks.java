/*
 * Implements the feed callback interface for background prefetches, where only completion and
 * failure matter. Both of those report to the coordinator with this instance id. The coordinator
 * then clears its running flag and closes that funnel instance. Every other callback does nothing.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * The callbacks of a background prefetch: the fetched stories go to the feed database on their
 * own, so only the end of the request matters, which frees the coordinator for the next prefetch.
 */
public final class PrefetchCallbacks implements FeedStoryCallbacks {
    public final PrefetchCoordinator coordinator;
    /**
     * The funnel instance of the prefetch these callbacks report on. Both ending paths pass it
     * back to the coordinator.
     */
    public final int instanceId;

    public PrefetchCallbacks(PrefetchCoordinator coordinator, int instanceId) {
        this.coordinator = coordinator;
        this.instanceId = instanceId;
    }

    @Override
    public void sendNetworkRequestCompleted(int resultType, int newItemCount, FeedFetchRequest request) {
        // The outcome text carries the count of new items, e.g. 5 new stories log "fetched:5".
        coordinator.onPrefetchEnded(instanceId, "fetched:" + newItemCount);
    }

    @Override
    public void sendNetworkRequestFailed(Throwable error, int resultType, FeedFetchRequest request, FeedInsertPosition position) {
        // The error itself is not passed on. The funnel records only "failed", and the next
        // prefetch may run.
        coordinator.onPrefetchEnded(instanceId, "failed");
    }

    /**
     * This and the remaining callbacks below are ignored: stories, database results and status
     * updates have no effect on a prefetch.
     */
    @Override
    public void onEmptyHeadFetch(FeedTimeoutConfig timeoutConfig) {
    }

    @Override
    public void sendDBRequestCompleted(int storyCount, FeedFetchRequest request) {
    }

    @Override
    public void postStatusMessage(String message) {
    }

    @Override
    public void postFeedEvent(String event) {
    }

    @Override
    public void postFeedPair(String first, String second) {
    }

    @Override
    public void sendStoriesToFeedDataLoader(int source, ImmutableList stories, int position) {
    }

    @Override
    public void sendDBStories(StoryBatch2 batch) {
    }

    @Override
    public void updateLoadState(int loadState, int count) {
    }

    @Override
    public void sendNewStories(ImmutableList stories, int source, FeedFetchRequest request) {
    }

    @Override
    public void postNewStories(ImmutableList stories) {
    }

    @Override
    public void maybeTailFetchFromNetwork(String cursor, boolean backgroundLoad) {
    }

    @Override
    public void loadMoreAdsFromNetwork(ImmutableList seenAds) {
    }
}
