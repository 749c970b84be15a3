/*
 * Feed modifier that tags a story's extras with its tracked live state when the live-feed gate is
 * on. The tracker lookup happens under the tracker's lock, and extras become mutable only when a
 * state is present.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLStory;

import javax.inject.Singleton;

@Singleton
public final class LiveStateModifier implements FeedModifier {
    public static volatile LiveStateModifier instance;
    private ScopeState funnelHelper;

    public LiveStateModifier(ScopeStateHolder scope) {
        this.funnelHelper = new ScopeState(2, scope);
    }

    @Override
    public final ExtrasBuilder modify(ExtrasBuilder extras, FeedUnit feedUnit) {
        // When the gate is off or the unit isn't a story, the extras are returned unchanged.
        if (((LiveFeedGatekeeper) ServiceLocator.get(0, 41407, this.funnelHelper)).isLiveFeedEnabled() && (feedUnit instanceof GraphQLStory)) {
            String storyId = ((GraphQLStory) feedUnit).getStoryId();
            LiveStoryStatusTracker liveStoryStatusTracker = (LiveStoryStatusTracker) ServiceLocator.get(1, 41408, this.funnelHelper);
            Integer num = null;
            // Locks on the same tracker instance that the inserter and seen logger lock, so reads
            // don't overlap their updates.
            synchronized (liveStoryStatusTracker) {
                StoryLiveState storyLiveState = (StoryLiveState) liveStoryStatusTracker.statesById.get(storyId);
                if (storyLiveState != null) {
                    // The value written is the enum ordinal, so LIVE_ADDED gives 0 and
                    // FETCHED_AFTER_LIVE_UPDATED gives 3, and reordering the enum changes what is
                    // published.
                    num = Integer.valueOf(storyLiveState.ordinal());
                }
            }
            if (num != null) {
                // Copying to a mutable builder is deferred until there is something to write, so
                // untracked stories keep the original extras object.
                ExtrasBuilder mutable = ExtrasBuilders.ensureMutable(extras);
                mutable.put("live_state", num.intValue());
                return mutable;
            }
        }
        return extras;
    }
}
