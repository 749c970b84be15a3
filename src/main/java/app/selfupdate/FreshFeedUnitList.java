/*
 * A plain ArrayList store of feed unit edges. getEdges returns the live list, removal drops the
 * first equal edge, and a bad position throws IndexOutOfBoundsException.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

import java.util.ArrayList;
import java.util.List;

public final class FreshFeedUnitList implements EdgeCollection {
    public final List edges = new ArrayList();

    @Override
    public final void addEdge(ClientFeedUnitEdge edge) {
        this.edges.add(edge);
    }

    @Override
    public final ClientFeedUnitEdge getEdge(int position) {
        return (ClientFeedUnitEdge) this.edges.get(position);
    }

    @Override
    public final List getEdges() {
        return this.edges;
    }

    @Override
    public final boolean removeEdge(ClientFeedUnitEdge edge) {
        return this.edges.remove(edge);
    }

    @Override
    public final void clear() {
        this.edges.clear();
    }

    @Override
    public final boolean isEmpty() {
        return this.edges.isEmpty();
    }

    @Override
    public final int size() {
        return this.edges.size();
    }
}
