/*
 * Feed modifier that, for a random sample of stories, sets is_partial_story to 1 when the story's
 * own flag or its ranking state marks it partial. Stories outside the sample keep their extras
 * unchanged.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLStory;

import java.util.Random;

public final class PartialStoryModifier implements FeedModifier {
    private final LiveStoryCache liveStoryCache;
    public final Random random;
    public final ExperimentGate qeProvider;
    private final FilterContext storyStatusTracker;

    public PartialStoryModifier(ScopeStateHolder scope) {
        this.liveStoryCache = LiveStoryCache.getInstance(scope);
        this.random = RandomFactory.create();
        this.qeProvider = ExperimentProvider.getGate(scope);
        this.storyStatusTracker = FilterContext.getInstance(scope);
    }

    @Override
    public final ExtrasBuilder modify(ExtrasBuilder extras, FeedUnit feedUnit) {
        if (!(feedUnit instanceof GraphQLStory)) {
            return extras;
        }
        ExtrasBuilder mutable = extras;
        // Only about one in sampleRate stories is checked.
        int sampleRate = (int) ((GatekeeperStore) this.qeProvider).getInt(570341592205872L);
        // A rate of zero or less turns sampling off, and a rate of 1 checks every story because
        // nextInt(1) always returns 0.
        if (sampleRate > 0 && this.random.nextInt(sampleRate) == 0) {
            GraphQLStory story = (GraphQLStory) feedUnit;
            String cacheKey = story.getCacheKey();
            StoryRankingState storyRankingState = this.storyStatusTracker.getRankingState(cacheKey);
            this.liveStoryCache.getString(cacheKey);
            // The story's own boolean is checked first, and the ranking state counts only when it
            // exists and is marked partial.
            if (story.readBoolean(480235106, 134) || (storyRankingState != null && storyRankingState.mIsPartialStory)) {
                mutable = ExtrasBuilders.ensureMutable(extras);
                mutable.put("is_partial_story", 1);
            }
        }
        // The original extras object is returned unless the flag was written.
        return mutable;
    }
}
