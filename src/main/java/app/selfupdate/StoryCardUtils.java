/*
 * Reads and rewrites the upload state on the story cards of an optimistic upload. An upload's
 * state is taken from its first card alone. Rewriting builds a new list of cards rebuilt through a
 * story builder instead of changing the given list.
 */
package app.selfupdate;

import com.facebook.audience.snacks.model.StoryUploadOptimisticModel;
import com.facebook.graphql.enums.GraphQLOptimisticRetryBehavior;
import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.graphservice.modelutil.GSMBuilderShape0S0000000;
import com.google.common.collect.ImmutableList;

/** The upload state of an optimistic upload's story cards. */
public final class StoryCardUtils {
    private StoryCardUtils() {
    }

    /** The state of the upload's first card, or unset when it has none. */
    public static GraphQLOptimisticUploadState getUploadState(StoryUploadOptimisticModel upload) {
        // An empty card list gives UNSET_OR_UNRECOGNIZED_ENUM_VALUE instead of failing on get(0).
        if (upload.cards.isEmpty()) {
            return GraphQLOptimisticUploadState.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
        }
        // The first card must be a StoryNode; any other type throws ClassCastException.
        return StoryBuilderFactory.getUploadState((StoryNode) upload.cards.get(0));
    }

    /** The cards rebuilt in the state, with the retry behavior when one is given. */
    public static ImmutableList withUploadState(ImmutableList cards, GraphQLOptimisticUploadState state,
            GraphQLOptimisticRetryBehavior behavior) {
        ImmutableList.Builder result = ImmutableList.builder();
        for (Object card : cards) {
            GSMBuilderShape0S0000000 builder = StoryBuilderFactory.newStoryBuilderFromTree(card, GraphQLServiceProvider.get());
            // A card no builder can be made for is kept as it is, so the result always has as many
            // cards as the input, in the same order.
            if (builder == null) {
                result.add(card);
                continue;
            }
            builder.setField("upload_state", state);
            if (behavior != null) {
                // With a null behavior the retry behavior field is left untouched on the builder.
                builder.setField("retry_behavior", behavior);
            }
            result.add(builder.build());
        }
        return result.build();
    }
}
