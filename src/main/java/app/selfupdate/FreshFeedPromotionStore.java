/*
 * Wraps the promotion list and reports every insert, removal and clear to a story collection
 * listener under the promotions type tag.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

import java.util.List;

public final class FreshFeedPromotionStore implements EdgeCollection2 {
    private static final Integer typeTag = AbrState.FRESH_FEED_PROMOTIONS;
    private final StoryCollectionListener logger;
    private final FreshFeedPromotionList list;

    public FreshFeedPromotionStore(StoryCollectionListener logger) {
        this.logger = logger;
        this.list = new FreshFeedPromotionList();
    }

    @Override
    public final void addEdge(ClientFeedUnitEdge edge) {
        // The size is read before adding, so the insert is flagged as first only when the store
        // was empty.
        int size = size();
        this.list.addEdge(edge);
        // indexOf finds the first equal edge, so adding an edge that is already present reports
        // the earlier position.
        int index = this.list.edges.indexOf(edge);
        this.logger.onStoryInserted(typeTag, edge, index, size == 0, -1);
    }

    @Override
    public final ClientFeedUnitEdge getEdge(int position) {
        return this.list.getEdge(position);
    }

    @Override
    public final List getEdges() {
        return this.list.getEdges();
    }

    @Override
    public final boolean removeEdge(ClientFeedUnitEdge edge) {
        // The index is taken before removal, because afterwards the edge is gone; an absent edge
        // is reported with index -1.
        int index = this.list.edges.indexOf(edge);
        boolean removed = this.list.removeEdge(edge);
        this.logger.onStoryRemoved(typeTag, edge, index);
        return removed;
    }

    @Override
    public final void clear() {
        // The count is taken before clearing so the listener learns how many edges were dropped.
        int size = size();
        this.list.clear();
        this.logger.onStoriesCleared(typeTag, size);
    }

    @Override
    public final boolean isEmpty() {
        return this.list.isEmpty();
    }

    @Override
    public final int size() {
        return this.list.size();
    }
}
