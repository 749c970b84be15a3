/*
 * Classifies feed edges by whether they carry a recommendation type. That result is then narrowed
 * by the gate, by category, by AKn() or by the type's text.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/**
 * Tells recommendation ("reco") stories from the rest: an edge the server marks with a
 * recommendation type ("recommendation_type", such as "organic" or "page") when the feed runs out
 * of regular stories. The feed database does not keep them.
 */
public final class RecoStoryClassifier {
    /**
     * stringValue is keyed by the hash of the field name, not by the name itself.
     */
    static final int RECOMMENDATION_TYPE = "recommendation_type".hashCode();

    private RecoStoryClassifier() {
    }

    private static String recoType(Object edge) {
        // Anything that is not a GraphQLFeedUnitEdge, null included, has no type.
        return edge instanceof GraphQLFeedUnitEdge ? ((GraphQLFeedUnitEdge) edge).stringValue(RECOMMENDATION_TYPE) : null;
    }

    public static boolean isReco(Object edge) {
        return recoType(edge) != null;
    }

    public static boolean isRecoStory(Object edge) {
        return isReco(edge);
    }

    /** A reco story the desert feed gate shows as a recommendation. */
    public static boolean isRecommendation(Object edge, DesertFeedGate gate) {
        // The gate is asked first, so it must not be null even for non-reco edges.
        return gate.isEnabled() && isReco(edge);
    }

    public static boolean isOrganicReco(Object edge) {
        // The cast can't fail, since isReco is only true for a GraphQLFeedUnitEdge.
        return isReco(edge) && ((GraphQLFeedUnitEdge) edge).AtW() == GraphQLFeedStoryCategory.ORGANIC;
    }

    public static boolean isSponsoredReco(Object edge) {
        return isReco(edge) && ((GraphQLFeedUnitEdge) edge).AKn();
    }

    /** A reco story of organic content, by category or by its recommendation type. */
    public static boolean isOrganicCandidate(Object edge) {
        // The type match is exact, so "Organic" counts only when the category is ORGANIC.
        return isOrganicReco(edge) || "organic".equals(recoType(edge));
    }
}
