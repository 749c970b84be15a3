package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/** The key a feed collection holds an edge under: its dedup key, else its cache id. */
public final class EdgeKeys {
    private EdgeKeys() {
    }

    /**
     * Falls back to the cache id only when the dedup key is null; if both are null the key is
     * null.
     */
    public static String getKey(Object edge) {
        String key = ((GraphQLFeedUnitEdge) edge).Awx();
        return key != null ? key : ((GraphQLFeedUnitEdge) edge).AKj();
    }
}
