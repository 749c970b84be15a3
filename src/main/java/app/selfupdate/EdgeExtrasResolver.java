/*
 * Adds to the score calculator a step that wraps a fetched edge in its client metadata; resolve
 * builds nothing itself and delegates to ClientEdgeMetaData.of.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/**
 * Scores fetched edges and resolves the client extras of ads channel edges (service 41596): the
 * story's dedup key and ad id the client keeps beside the edge.
 */
public class EdgeExtrasResolver extends RankingScoreCalculator {
    public com.facebook.feed.freshfeed.skipmaterialization.ClientEdgeMetaData resolve(GraphQLFeedUnitEdge edge) {
        return com.facebook.feed.freshfeed.skipmaterialization.ClientEdgeMetaData.of(edge);
    }
}
