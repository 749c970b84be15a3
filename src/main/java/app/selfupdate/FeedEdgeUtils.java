/*
 * Static readers that cast an untyped edge to GraphQLFeedUnitEdge and pull one feed-state value
 * from it. Some values are read through typed accessors, others by an int key passed to intValue
 * or booleanValue.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/** Reads feed-state facts from a feed edge (seen state, timestamps, flags). */
public final class FeedEdgeUtils {
    /**
     * The keys are the hash codes of the field names, computed once at class load and passed to
     * the edge's intValue and booleanValue.
     */
    static final int SEEN_STATE = "seen_state".hashCode();
    static final int IS_FLAGGED = "is_flagged".hashCode();
    static final int IS_BUMP_ELIGIBLE = "is_bump_eligible".hashCode();

    private FeedEdgeUtils() {
    }

    /** 0 when the user has not seen the edge's story, otherwise how it was seen. */
    public static int getSeenState(Object edge) {
        // Every reader here throws ClassCastException when given anything but a
        // GraphQLFeedUnitEdge.
        return ((GraphQLFeedUnitEdge) edge).intValue(SEEN_STATE);
    }

    public static boolean isSeen(Object edge) {
        // Any nonzero state counts as seen, e.g. 2 gives true.
        return getSeenState(edge) != 0;
    }

    /** The edge's timestamp. */
    public static long getTimestamp(Object edge) {
        return ((GraphQLFeedUnitEdge) edge).AKe();
    }

    public static boolean isFlagged(Object edge) {
        return ((GraphQLFeedUnitEdge) edge).booleanValue(IS_FLAGGED);
    }

    public static boolean isBumpEligible(Object edge) {
        return ((GraphQLFeedUnitEdge) edge).booleanValue(IS_BUMP_ELIGIBLE);
    }

    /** True for an edge without a unit, which only holds a place in the feed. */
    public static boolean isPlaceholder(Object edge) {
        // Tests only whether B0x() is null.
        return ((GraphQLFeedUnitEdge) edge).B0x() == null;
    }

    /** A short description of the edge for logs: cache id, dedup key and position. */
    public static EdgeInfo getEdgeInfo(Object edge) {
        GraphQLFeedUnitEdge e = (GraphQLFeedUnitEdge) edge;
        // Passes AKj(), Awx() and ApM() to EdgeInfo in that order.
        return new EdgeInfo(e.AKj(), e.Awx(), e.ApM());
    }
}
