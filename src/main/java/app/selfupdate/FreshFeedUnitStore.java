/*
 * Wraps the unit list and reports every insert, successful removal and clear to a story collection
 * listener under the units type tag. The listener sees the list positions the underlying ArrayList
 * gives.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

import java.util.List;

public final class FreshFeedUnitStore implements EdgeCollection {
    private static final Integer typeTag = AbrState.FRESH_FEED_UNITS;
    private final StoryCollectionListener logger;
    private final FreshFeedUnitList list;

    public FreshFeedUnitStore(StoryCollectionListener logger) {
        this.logger = logger;
        this.list = new FreshFeedUnitList();
    }

    @Override
    public final void addEdge(ClientFeedUnitEdge edge) {
        // The size is read first so the insert is flagged as first only when the store was empty.
        int size = size();
        this.list.addEdge(edge);
        // indexOf finds the first equal edge, so a duplicate add reports the earlier copy's
        // position.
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
        // The index is taken before removal, while the edge is still in the list.
        int index = this.list.edges.indexOf(edge);
        boolean removed = this.list.removeEdge(edge);
        // An edge that was not present is not reported, so the listener never receives index -1
        // from here.
        if (!removed) {
            return removed;
        }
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
