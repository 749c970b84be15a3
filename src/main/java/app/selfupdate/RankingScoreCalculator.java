/*
 * Scores a feed edge from two values read off the edge.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/**
 * The server-side score of a fetched edge (service 41596): its ranking weight, or for an edge
 * without one, a score that falls with its position in the page.
 */
public class RankingScoreCalculator {
    public double calculate(GraphQLFeedUnitEdge edge) {
        double weight = edge.BGq();
        // Any nonzero BGq value is returned as is. When it is 0 the score is 1/(1 + ApM) with ApM
        // floored at 0, so ApM 0 gives 1.0, 3 gives 0.25 and -2 gives 1.0.
        return weight != 0 ? weight : 1.0 / (1 + Math.max(0, edge.ApM()));
    }
}
