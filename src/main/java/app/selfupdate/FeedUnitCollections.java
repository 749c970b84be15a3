/*
 * Trims a feed's unit store, either all at once or down to a kept head.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations on a feed's unit collection.
 */
public final class FeedUnitCollections {
    private FeedUnitCollections() {
    }

    /**
     * Removes the collection's stories: all of them, or when keepHead is set all but the first
     * keepCount. Each removal is told to the collection's listener.
     */
    public static void clear(FreshFeedUnitStore units, boolean keepHead, int keepCount) {
        // A negative keepCount clamps to 0, so keepHead with keepCount -2 clears everything.
        int keep = keepHead ? Math.max(0, keepCount) : 0;
        if (keep == 0) {
            units.clear();
            return;
        }
        // Works on a copy, so removing edges from the store does not shift the list being walked.
        List<ClientFeedUnitEdge> edges = new ArrayList<>((List<ClientFeedUnitEdge>) units.getEdges());
        // Removes from the tail down. With 5 edges and keep 2, indices 4, 3 and 2 go.
        for (int i = edges.size() - 1; i >= keep; i--) {
            units.removeEdge(edges.get(i));
        }
    }
}
