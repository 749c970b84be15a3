/*
 * Returns the edge's feed unit cast to GraphQLStory when it is one. Any other unit type or a null
 * unit gives null, and the edge itself must be non-null.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLStory;

/**
 * The story an edge shows first: its unit when that is a story.
 */
public final class StoryExtractor {
    private StoryExtractor() {
    }

    public static GraphQLStory getPrimaryStory(ClientFeedUnitEdge edge) {
        Object unit = edge.getFeedUnit();
        return unit instanceof GraphQLStory ? (GraphQLStory) unit : null;
    }
}
