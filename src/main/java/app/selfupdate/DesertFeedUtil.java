/*
 * Answers two questions about one feed edge: whether it is a recommendation, which the gate-aware
 * classifier decides, and whether it is the upsell unit, read from the edge's own flag.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/**
 * Facts of the desert feed about one edge: a recommendation, or the upsell unit that starts them.
 */
public final class DesertFeedUtil {
    /**
     * The flag's key is the String hash of the field name, computed once when the class loads.
     */
    static final int IS_UPSELL = "is_upsell".hashCode();

    private DesertFeedUtil() {
    }

    public static boolean isReco(GraphQLFeedUnitEdge edge, DesertFeedGate gate) {
        return RecoStoryClassifier.isRecommendation(edge, gate);
    }

    public static boolean isUpsell(GraphQLFeedUnitEdge edge) {
        return edge.booleanValue(IS_UPSELL);
    }
}
