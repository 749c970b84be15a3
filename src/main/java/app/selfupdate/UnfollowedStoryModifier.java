/*
 * Feed modifier that copies a story's invalidation value into the extras as is_unfollowed when its
 * ranking state exists and that value equals exactly 1. In every other case the original extras
 * are returned untouched.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLStory;

public final class UnfollowedStoryModifier implements FeedModifier {
    private final FilterContext storyStore;

    public UnfollowedStoryModifier(ScopeStateHolder scope) {
        this.storyStore = FilterContext.getInstance(scope);
    }

    @Override
    public final ExtrasBuilder modify(ExtrasBuilder extras, FeedUnit feedUnit) {
        if (!(feedUnit instanceof GraphQLStory)) {
            return extras;
        }
        GraphQLStory story = (GraphQLStory) feedUnit;
        ExtrasBuilder mutable = extras;
        StoryRankingState storyRankingState = this.storyStore.getRankingState(story.getCacheKey());
        if (storyRankingState != null) {
            // Only the value 1 triggers the write, so the number stored is always 1 and values
            // such as 0 or 2 are ignored.
            if (storyRankingState.mIsInvalidated == 1) {
                mutable = ExtrasBuilders.ensureMutable(extras);
                mutable.put("is_unfollowed", storyRankingState.mIsInvalidated);
            }
        }
        return mutable;
    }
}
