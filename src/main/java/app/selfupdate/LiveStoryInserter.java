/*
 * Inserts a pushed story edge into the feed. It posts the edge as a one-item push message to the
 * fresh-feed network controller, then marks the story LIVE_ADDED in the status tracker. It also
 * adds an "inserted" funnel marker and logs a handle-item-add event. A missing cache aborts
 * everything, while a missing fetcher skips only the push.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.inject.APAProvider;
import com.google.common.collect.ImmutableList;

public final class LiveStoryInserter {
    public final FeedController feedController;

    public LiveStoryInserter(FeedController feedController) {
        this.feedController = feedController;
    }

    public final void handleItemAdd(GraphQLFeedUnitEdge edge) {
        // Non-story nodes are ignored before any lookup or logging happens.
        if (!(edge.getNode() instanceof GraphQLStory)) {
            return;
        }
        GraphQLStory story = (GraphQLStory) edge.getNode();
        FreshFeedCache freshFeedCache = (FreshFeedCache) this.feedController.freshFeedCacheRef.get();
        // Without the cache the error is reported and the method returns before the tracker is
        // updated.
        if (freshFeedCache == null) {
            ((ErrorReporter2) ServiceLocator.get(5, 9850, this.feedController.scope)).report("LiveFeedController", "mHasFreshFeedCache is null in handleItemAdd()");
            return;
        }
        ImmutableList list = ImmutableList.of(edge);
        FeedDataLoaderCoordinatorImpl coordinator = freshFeedCache.coordinator;
        // The list always holds exactly one edge, so this check is never false here.
        if (!ListUtil.isEmpty(list)) {
            FreshFeedState freshFeedState = (FreshFeedState) coordinator.fetcherRef.get();
            // With no fetcher the push is skipped, but the marker, tracker update and event log
            // below still run.
            if (freshFeedState != null) {
                FeedType feedType = coordinator.feedType;
                Tracer.beginSection("FreshFeedFetcher.handlePushedStories");
                try {
                    FreshFeedState.prepare(freshFeedState);
                    FreshFeedNetworkController network = freshFeedState.networkController;
                    // Message code 3 carries the push message, and fromFetch is false because the
                    // edge arrived by push.
                    network.sendMessage(network.obtainMessage(3, new FreshFeedPushMessage(list, feedType, false)));
                } finally {
                    // The finally block closes the trace section even if prepare or sendMessage
                    // throws.
                    Tracer.endSection();
                }
            }
        }
        APAProvider provider = ((LiveFeedProviderHolder) ServiceLocator.get(3, 41410, this.feedController.scope)).providerHolder;
        FunnelEventType funnelType = FunnelEvents.LIVE_STORY_ADDED;
        LiveFeedFunnelSession liveFeedFunnelSession = new LiveFeedFunnelSession(provider, funnelType);
        String storyId = story.getStoryId();
        // Uses the same hash key as the listener's earlier markers, so this stage joins the
        // story's existing funnel.
        liveFeedFunnelSession.funnelLogger.addFunnelMarkerWithStart(liveFeedFunnelSession.funnelSession, (long) storyId.hashCode(), "inserted");
        LiveStoryStatusTracker tracker = (LiveStoryStatusTracker) ServiceLocator.get(2, 41408, this.feedController.scope);
        synchronized (tracker) {
            // Replaces any earlier state for this id, and the status modifier then publishes
            // ordinal 0.
            tracker.statesById.put(storyId, StoryLiveState.LIVE_ADDED);
        }
        FeedLogger.logEvent(
                (FeedLogger) ServiceLocator.get(4, 41610, this.feedController.scope),
                "LiveFeedController",
                FeedEventName.HANDLE_ITEM_ADD,
                "storyId", storyId, null, null, null, null, null, null);
    }
}
