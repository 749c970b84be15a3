/*
 * Turns an edge's cache id into the hex form of the id's String hashCode.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/** A short hash of an edge's cache id, for logs that must not carry the id. */
public final class CacheIdHasher {
    private CacheIdHasher() {
    }

    /** The hash as hex, or null for an edge without a cache id. */
    public static String hash(Object edge) {
        // Anything that is not a GraphQLFeedUnitEdge makes this cast throw ClassCastException.
        String cacheId = ((GraphQLFeedUnitEdge) edge).AKj();
        // A hashCode of 255 gives "ff". A negative hashCode is printed unsigned, so -1 gives
        // "ffffffff".
        return cacheId == null ? null : Integer.toHexString(cacheId.hashCode());
    }
}
