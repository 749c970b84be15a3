/*
 * Checks the story category an edge carries.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/** Reads what kind of place an edge takes in the feed. */
public final class EdgeInspector {
    private EdgeInspector() {
    }

    /** A unit the server pinned at a fixed position. */
    public static boolean isPinned(Object edge) {
        // Enum identity comparison, so a null category gives false instead of throwing.
        return ((GraphQLFeedUnitEdge) edge).AtW() == GraphQLFeedStoryCategory.FIXED_POSITION;
    }
}
