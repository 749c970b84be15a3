/*
 * Walks a list of feed edges and acts only on non-null edges whose AKn() is true. Every such
 * element must be a GraphQLFeedUnitEdge, or the cast fails.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

import java.util.List;

/**
 * Applies the sponsored reranking values of feed ads (service 41549): before a prediction it makes
 * sure each ad has a ranking state; when the stored values are reused instead, it marks the ads'
 * states changed so their weights are computed again with those values.
 */
public class RerankingValueApplier {
    private final Injector injector;

    public RerankingValueApplier(Injector injector) {
        this.injector = injector;
    }

    private FilterContext states() {
        // The state store is looked up again on each call, so once per matching edge.
        return (FilterContext) ServiceLocator.lookup(-1, 41551, injector);
    }

    public void prepareValues(List edges) {
        for (Object edge : edges) {
            if (edge != null && ((GraphQLFeedUnitEdge) edge).AKn()) {
                // Called for its effect on the store; the returned signal is not used.
                states().getRankingSignal((ClientFeedUnitEdge) edge);
            }
        }
    }

    public void applyStoredValues(List edges) {
        for (Object edge : edges) {
            StoryRankingState state = edge == null || !((GraphQLFeedUnitEdge) edge).AKn() ? null
                    : states().getState((ClientFeedUnitEdge) edge);
            if (state != null) {
                // The flag is set while holding the state's own monitor; edges with no stored
                // state are skipped.
                synchronized (state) {
                    state.changed = true;
                }
            }
        }
    }
}
