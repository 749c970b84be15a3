/*
 * Looks up an edge's ranking state in the filter context by the edge's dedup key.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/** Which feed edges the story counts leave out: those whose story ranking marked invalidated. */
public final class EdgeFilter {
    private EdgeFilter() {
    }

    public static boolean isFiltered(FilterContext filterContext, ClientFeedUnitEdge edge) {
        StoryRankingState state = filterContext.findState(((GraphQLFeedUnitEdge) edge).Awx());
        // An edge with no ranking state is kept; only a state whose invalidated flag is exactly 1
        // filters it out.
        return state != null && state.mIsInvalidated == 1;
    }
}
