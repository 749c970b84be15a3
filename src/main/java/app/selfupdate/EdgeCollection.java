/*
 * Declares what an ordered edge holder offers: add, positional get, remove, clear and size checks;
 * getEdges is untyped, so callers cast its elements.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

import java.util.List;

/**
 * An ordered collection of feed unit edges, as held by the feed unit list and store.
 */
public interface EdgeCollection {
    void addEdge(ClientFeedUnitEdge edge);

    ClientFeedUnitEdge getEdge(int position);

    List getEdges();

    boolean removeEdge(ClientFeedUnitEdge edge);

    void clear();

    boolean isEmpty();

    int size();
}
