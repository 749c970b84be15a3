/*
 * Pairs the chosen edge with the ordered map of ids dropped before it; the map reference is stored
 * as given, so its insertion order is the order the ids were added.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

import java.util.LinkedHashMap;

/**
 * The edge a sponsored wrapper takes, with the stable ids of the edges dropped before it, each
 * mapped to the code of the check that rejected it (null when nothing was checked).
 */
public final class EdgePair {
    public final ClientFeedUnitEdge edge;
    public final LinkedHashMap invalidatedIds;

    public EdgePair(ClientFeedUnitEdge edge, LinkedHashMap invalidatedIds) {
        this.edge = edge;
        this.invalidatedIds = invalidatedIds;
    }
}
