/*
 * Has the same operations as EdgeCollection but is a separate type, so a class can implement
 * either or both and the two are not interchangeable.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

import java.util.List;

/**
 * An ordered collection of feed edges that the sponsored feed keeps its promoted edges in.
 */
public interface EdgeCollection2 {
    void addEdge(ClientFeedUnitEdge edge);

    ClientFeedUnitEdge getEdge(int position);

    List getEdges();

    boolean removeEdge(ClientFeedUnitEdge edge);

    void clear();

    boolean isEmpty();

    int size();
}
