/*
 * Picks the single string key a feed edge is stored under.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/**
 * The key a feed edge is stored under: its cache id, else its dedup key, else its cursor.
 */
public final class FeedEdgeKeys {
    private FeedEdgeKeys() {
    }

    public static String keyFor(GraphQLFeedUnitEdge edge) {
        String key = edge.AKj();
        if (key == null) {
            key = edge.Awx();
        }
        // Returns AKj() if non-null, else Awx(), else the cursor, which may itself be null.
        return key != null ? key : edge.getCursor();
    }
}
