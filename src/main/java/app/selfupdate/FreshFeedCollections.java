/*
 * Groups the organic and sponsored collections with an order state built from the same scope.
 * dirty and lastEdge are volatile, so a write on one thread is seen by readers on others.
 */
package app.selfupdate;

import com.facebook.feed.freshfeed.collection.FreshFeedOrganicCollection;

import java.util.List;

/**
 * The collections of a fresh feed on its story collection thread: the organic stories, the
 * sponsored ones, and the order they are shown in. {@link #dirty} is set when stories change.
 */
public final class FreshFeedCollections {
    public final ScopeState scope;
    public final FreshFeedOrganicCollection organic;
    public final SponsoredFeedCollection sponsored;
    private final OrderState orderState;
    public volatile boolean dirty;
    /** The last story handed to the loader; null after a clear. */
    public volatile com.facebook.feed.model.ClientFeedUnitEdge lastEdge;

    public FreshFeedCollections(ScopeState scope, FreshFeedOrganicCollection organic, SponsoredFeedCollection sponsored) {
        this.scope = scope;
        this.organic = organic;
        this.sponsored = sponsored;
        // Built here from the scope, so each collections object has its own order state, which is
        // read through the static accessor.
        this.orderState = new OrderState(scope);
    }

    public static OrderState getOrderState(FreshFeedCollections collections) {
        return collections.orderState;
    }

    /** Adds the organic stories up to the index, both included, in order. */
    public synchronized void collectInto(int index, List out) {
        List edges = organic.edges;
        // Stops at whichever limit comes first: with 5 edges, index 2 adds edges 0 to 2, index 9
        // adds all 5, and a negative index adds none.
        for (int i = 0; i <= index && i < edges.size(); i++) {
            out.add(edges.get(i));
        }
    }
}
