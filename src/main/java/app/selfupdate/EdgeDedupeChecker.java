/*
 * Reads two dedupe facts off a feed edge by casting it to its GraphQL type.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/**
 * Dedupe facts of a feed edge: it repeats a stored story (its unit was reused from the cache),
 * and it can be deduped at all (it has a dedup key).
 */
public final class EdgeDedupeChecker {
    private EdgeDedupeChecker() {
    }

    public static boolean isDuplicate(ClientFeedUnitEdge edge) {
        return ((GraphQLFeedUnitEdge) edge).AKo();
    }

    public static boolean isEligible(ClientFeedUnitEdge edge) {
        // Eligibility only needs the dedup key accessor to return non-null; the key's contents are
        // not checked.
        return ((GraphQLFeedUnitEdge) edge).Awx() != null;
    }
}
