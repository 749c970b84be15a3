/*
 * Decides whether an edge predates this run by comparing its fetch time with a wall-clock
 * timestamp taken when the class is initialized.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/** How fresh a feed edge is. */
public final class EdgeFreshness {
    /** When this process started, by the wall clock. */
    static final long PROCESS_START_MS = System.currentTimeMillis();

    private EdgeFreshness() {
    }

    /** Whether the edge was fetched before this process started, so kept from an earlier run. */
    public static boolean isCached(Object edge) {
        long fetchTime = ((GraphQLFeedUnitEdge) edge).AKd();
        // A fetch time of 0 or less counts as unknown and gives false; fetched at 1000 with the
        // timestamp at 5000 gives true.
        return fetchTime > 0L && fetchTime < PROCESS_START_MS;
    }
}
