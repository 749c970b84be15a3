/*
 * A single predicate over feed edges, answered separately for each edge.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

/**
 * A check that decides whether a feed edge may be shown.
 */
public interface MarkerHolder {

    boolean isEdgeValid(ClientFeedUnitEdge edge);
}
