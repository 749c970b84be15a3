package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLStory;

import javax.inject.Singleton;

/**
 * Logs the first view of a live-added or live-updated story once per story, then marks it seen.
 */
@Singleton
public final class LiveStorySeenLogger implements StoryLoggingHook {
    public static volatile LiveStorySeenLogger instance;
    private ScopeState funnelHelper;

    public LiveStorySeenLogger(ScopeStateHolder scope) {
        this.funnelHelper = new ScopeState(3, scope);
    }

    @Override
    public final void onEvent(LoggingEvent event, String feedType, FeedUnit feedUnit, long timestamp, int position) {
        if (((LiveFeedGatekeeper) ServiceLocator.get(0, 41407, this.funnelHelper)).isLiveFeedEnabled() && (feedUnit instanceof GraphQLStory)) {
            String storyId = ((GraphQLStory) feedUnit).getStoryId();
            LiveStoryStatusTracker liveStoryStatusTracker = (LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.funnelHelper);
            boolean untracked;
            synchronized(liveStoryStatusTracker) {
                untracked = liveStoryStatusTracker.statesById.get(storyId) == null;
            }
            // Stories never inserted or updated live are skipped.
            if (!untracked) {
                if (!((LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.funnelHelper)).isSeen(storyId)) {
                    LiveStoryStatusTracker liveStoryStatusTracker2 = (LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.funnelHelper);
                    boolean isFetchedStory;
                    // Classifies stories that reached the feed through a fetch rather than a live
                    // push.
                    synchronized(liveStoryStatusTracker2) {
                        StoryLiveState storyLiveState = (StoryLiveState) liveStoryStatusTracker2.statesById.get(storyId);
                        if (storyLiveState != StoryLiveState.FETCHED_AFTER_LIVE_ADDED) {
                            isFetchedStory = storyLiveState == StoryLiveState.FETCHED_AFTER_LIVE_UPDATED;
                        } else {
                            isFetchedStory = true;
                        }
                    }
                    // Added stories log under LIVE_STORY_ADDED; others fall to the update branch.
                    if (((LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.funnelHelper)).isFetchedOrLive(storyId)) {
                        LiveFeedFunnelSession funnelSession = new LiveFeedFunnelSession(((LiveFeedProviderHolder) ServiceLocator.get(2, 41410, this.funnelHelper)).providerHolder, FunnelEvents.LIVE_STORY_ADDED);
                        String tag = isFetchedStory ? "fetch" : "live";
                        // The story id hash keys the funnel instance, so distinct ids with the
                        // same hash share one.
                        funnelSession.funnelLogger.addFunnelMarkerWithTagAndStart(funnelSession.funnelSession, (long)storyId.hashCode(), "seen", tag);
                        // Cancelling right after the marker closes the funnel at "seen".
                        funnelSession.funnelLogger.cancelFunnel(funnelSession.funnelSession);

                        LiveStoryStatusTracker liveStoryStatusTracker4 = (LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.funnelHelper);
                        synchronized(liveStoryStatusTracker4) {
                            StoryLiveState storyLiveState4 = (StoryLiveState) liveStoryStatusTracker4.statesById.get(storyId);
                            if (storyLiveState4 != null) {
                                // Setting seen blocks a repeat log through the isSeen check above.
                                storyLiveState4.seen = true;
                            }
                        }
                    } else {
                        LiveStoryStatusTracker liveStoryStatusTracker3 = (LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.funnelHelper);
                        boolean isUpdated;
                        synchronized(liveStoryStatusTracker3) {
                            StoryLiveState storyLiveState3 = (StoryLiveState) liveStoryStatusTracker3.statesById.get(storyId);
                            if (storyLiveState3 != StoryLiveState.LIVE_UPDATED) {
                                isUpdated = storyLiveState3 == StoryLiveState.FETCHED_AFTER_LIVE_UPDATED;
                            } else {
                                isUpdated = true;
                            }
                        }
                        // Only update states are logged here; other states log nothing and stay
                        // unseen.
                        if (isUpdated) {
                            LiveFeedFunnelSession funnelSession2 = new LiveFeedFunnelSession(((LiveFeedProviderHolder) ServiceLocator.get(2, 41410, this.funnelHelper)).providerHolder, FunnelEvents.LIVE_STORY_UPDATED);
                            String tag2 = isFetchedStory ? "fetch" : "live";
                            funnelSession2.funnelLogger.addFunnelMarkerWithTagAndStart(funnelSession2.funnelSession, (long)storyId.hashCode(), "seen", tag2);
                            funnelSession2.funnelLogger.cancelFunnel(funnelSession2.funnelSession);

                            LiveStoryStatusTracker liveStoryStatusTracker7 = (LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.funnelHelper);
                            synchronized(liveStoryStatusTracker7) {
                                StoryLiveState storyLiveState7 = (StoryLiveState) liveStoryStatusTracker7.statesById.get(storyId);
                                if (storyLiveState7 != null) {
                                    storyLiveState7.seen = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
