/*
 * Hangs loader bookkeeping on any edge or unit through a weak, synchronized map. The first get
 * creates the record, and later gets return the same one for as long as the key object lives.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What a feed loader notes on an edge or unit while it shows it: the sort key it gave it, its seen
 * state, its key in the collection and its position there.
 */
public final class FeedUnitExtras {
    /**
     * Weak keys drop an entry once its edge or unit is gone. Lookups use the key's equals and
     * hashCode.
     */
    private static final Map<Object, FeedUnitExtras> EXTRAS = Collections.synchronizedMap(new WeakHashMap<>());

    public String sortKey;
    public int seenState;
    public String edgeKey;
    /**
     * -1 marks a unit not yet given a place in the collection.
     */
    public int position = -1;

    /** The extras of the edge or unit, made on first use (an edge's seen state from the edge). */
    public static FeedUnitExtras get(Object edgeOrUnit) {
        // Holding the lock across get and put keeps two threads from creating two records for one
        // key.
        synchronized (EXTRAS) {
            FeedUnitExtras extras = EXTRAS.get(edgeOrUnit);
            if (extras == null) {
                extras = new FeedUnitExtras();
                // Only GraphQLFeedUnitEdge keys are seeded, and only once. Other keys start with
                // seenState 0.
                if (edgeOrUnit instanceof com.facebook.graphql.model.GraphQLFeedUnitEdge) {
                    extras.seenState = FeedEdgeUtils.getSeenState(edgeOrUnit);
                }
                EXTRAS.put(edgeOrUnit, extras);
            }
            return extras;
        }
    }
}
