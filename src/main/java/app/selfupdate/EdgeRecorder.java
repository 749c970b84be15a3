/*
 * Keeps the dedup keys of recorded stories in a set guarded by the recorder's monitor: checkEdge
 * admits an edge, recordEdge marks its story, and later edges of that story then fail checkEdge.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the stories recorded into the edge cache (service 41560): an edge is valid while its
 * story has not been recorded before and it has a unit.
 */
public final class EdgeRecorder {
    private final Set<String> recorded = new HashSet<>();

    public synchronized boolean checkEdge(ClientFeedUnitEdge edge) {
        GraphQLFeedUnitEdge unitEdge = edge;
        // A null unit fails first; a null dedup key is an ordinary HashSet element, so once a
        // keyless edge is recorded every keyless edge fails.
        return unitEdge.getNode() != null && !recorded.contains(unitEdge.Awx());
    }

    /** Whether the edge's story was recorded: such stories are ordered ones. */
    public synchronized boolean isRecorded(ClientFeedUnitEdge edge) {
        return recorded.contains(((GraphQLFeedUnitEdge) edge).Awx());
    }

    public synchronized void recordEdge(ClientFeedUnitEdge edge) {
        recorded.add(((GraphQLFeedUnitEdge) edge).Awx());
    }
}
