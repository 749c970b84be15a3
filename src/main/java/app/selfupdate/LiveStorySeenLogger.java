/*
 * Logging hook that, when the live-feed gate is on, records a "seen" funnel marker the first time
 * a tracked live story is logged. It reads the story's state from the tracker and uses the added
 * funnel for added states and the updated funnel for updated states. The marker is tagged "fetch"
 * or "live", then the funnel is cancelled and the state is flagged seen. Each tracker lookup takes
 * the tracker lock on its own and does not hold it across the whole method.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLStory;

import javax.inject.Singleton;

@Singleton
public final class LiveStorySeenLogger implements StoryLoggingHook {
    public static volatile LiveStorySeenLogger instance;
    private ScopeState scope;

    public LiveStorySeenLogger(ScopeStateHolder scope) {
        this.scope = new ScopeState(3, scope);
    }

    @Override
    public final void onEvent(LoggingEvent event, String feedType, FeedUnit feedUnit, long timestamp, int position) {
        // Non-story units and a disabled gate end the call with no effect.
        if (((LiveFeedGatekeeper) ServiceLocator.get(0, 41407, this.scope)).isLiveFeedEnabled() && (feedUnit instanceof GraphQLStory)) {
            String storyId = ((GraphQLStory) feedUnit).getStoryId();
            LiveStoryStatusTracker tracker = (LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.scope);
            boolean untracked;
            synchronized(tracker) {
                untracked = tracker.statesById.get(storyId) == null;
            }
            // Stories the tracker has never recorded are skipped entirely.
            if (!untracked) {
                // A state already flagged seen stops any further seen markers for this id.
                if (!((LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.scope)).isSeen(storyId)) {
                    LiveStoryStatusTracker fetchTracker = (LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.scope);
                    boolean isFetchedStory;
                    synchronized(fetchTracker) {
                        StoryLiveState storyLiveState = (StoryLiveState) fetchTracker.statesById.get(storyId);
                        // isFetchedStory is true only for the two FETCHED_AFTER states and picks
                        // the tag, so LIVE_ADDED is tagged "live" and FETCHED_AFTER_LIVE_ADDED is
                        // tagged "fetch".
                        if (storyLiveState != StoryLiveState.FETCHED_AFTER_LIVE_ADDED) {
                            isFetchedStory = storyLiveState == StoryLiveState.FETCHED_AFTER_LIVE_UPDATED;
                        } else {
                            isFetchedStory = true;
                        }
                    }
                    // The added states go to the added funnel, and everything else falls through
                    // to the update check below.
                    if (((LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.scope)).isFetchedOrLive(storyId)) {
                        LiveFeedFunnelSession funnelSession = new LiveFeedFunnelSession(((LiveFeedProviderHolder) ServiceLocator.get(2, 41410, this.scope)).providerHolder, FunnelEvents.LIVE_STORY_ADDED);
                        String tag = isFetchedStory ? "fetch" : "live";
                        funnelSession.funnelLogger.addFunnelMarkerWithTagAndStart(funnelSession.funnelSession, (long)storyId.hashCode(), "seen", tag);
                        // Cancelling right after the seen marker ends the funnel for this hash
                        // key.
                        funnelSession.funnelLogger.cancelFunnel(funnelSession.funnelSession);

                        LiveStoryStatusTracker seenTracker = (LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.scope);
                        synchronized(seenTracker) {
                            StoryLiveState seenState = (StoryLiveState) seenTracker.statesById.get(storyId);
                            // The state may have been removed since the earlier lookup, hence the
                            // null check.
                            if (seenState != null) {
                                seenState.seen = true;
                            }
                        }
                    } else {
                        LiveStoryStatusTracker updateTracker = (LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.scope);
                        boolean isUpdated;
                        synchronized(updateTracker) {
                            StoryLiveState updateState = (StoryLiveState) updateTracker.statesById.get(storyId);
                            // Only LIVE_UPDATED and FETCHED_AFTER_LIVE_UPDATED count as updated,
                            // so LIVE_UPDATED ends up tagged "live" in the updated funnel.
                            if (updateState != StoryLiveState.LIVE_UPDATED) {
                                isUpdated = updateState == StoryLiveState.FETCHED_AFTER_LIVE_UPDATED;
                            } else {
                                isUpdated = true;
                            }
                        }
                        // A tracked state that is neither added nor updated gets no marker and is
                        // not flagged seen.
                        if (isUpdated) {
                            LiveFeedFunnelSession funnelSession = new LiveFeedFunnelSession(((LiveFeedProviderHolder) ServiceLocator.get(2, 41410, this.scope)).providerHolder, FunnelEvents.LIVE_STORY_UPDATED);
                            String tag = isFetchedStory ? "fetch" : "live";
                            funnelSession.funnelLogger.addFunnelMarkerWithTagAndStart(funnelSession.funnelSession, (long)storyId.hashCode(), "seen", tag);
                            funnelSession.funnelLogger.cancelFunnel(funnelSession.funnelSession);

                            LiveStoryStatusTracker seenTracker = (LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.scope);
                            synchronized(seenTracker) {
                                StoryLiveState seenState = (StoryLiveState) seenTracker.statesById.get(storyId);
                                if (seenState != null) {
                                    seenState.seen = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
