/*
 * Tells client-made edges from server edges by their cursor: a client-made edge carries the fixed
 * cursor below.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/** Checks on feed edges. */
public final class EdgeChecks {
    static final String SYNTHETIC_CURSOR = "synthetic_cursor";

    private EdgeChecks() {
    }

    /** An edge the client made (an injected or placeholder unit), not one the server sent. */
    public static boolean isSynthetic(Object edge) {
        // The constant is the receiver of equals, so a null cursor gives false rather than
        // throwing.
        return SYNTHETIC_CURSOR.equals(((GraphQLFeedUnitEdge) edge).getCursor());
    }
}
