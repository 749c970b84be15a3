/*
 * Narrows an edge to its story, if it has one.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLStory;

/**
 * The story of an edge, when its unit is one.
 */
public final class EdgeStoryExtractor {
    private EdgeStoryExtractor() {
    }

    public static GraphQLStory getStory(GraphQLFeedUnitEdge edge) {
        // Null for a null edge or a non-story unit; the unit accessor is called twice, once to
        // test and once to cast.
        return edge != null && edge.B0x() instanceof GraphQLStory ? (GraphQLStory) edge.B0x() : null;
    }
}
