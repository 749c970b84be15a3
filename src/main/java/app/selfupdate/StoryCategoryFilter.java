/*
 * Counts an edge toward the per-category caps only when three things hold: the edge has an id, the
 * config has a ranking state for that id, and the state's category is non-zero. If any of these is
 * missing the result is false.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/**
 * Whether a stored edge falls under the per-category caps: its story's recorded ranking state
 * names a category.
 */
public final class StoryCategoryFilter {
    private StoryCategoryFilter() {
    }

    public static boolean matches(CategoryFilterConfig config, ClientFeedUnitEdge edge) {
        // The edge must be a GraphQLFeedUnitEdge, or the cast throws.
        String id = ((GraphQLFeedUnitEdge) edge).Awx();
        StoryRankingState state = id == null ? null : config.getStoryRankingState(id);
        return state != null && state.mCategory != 0;
    }
}
