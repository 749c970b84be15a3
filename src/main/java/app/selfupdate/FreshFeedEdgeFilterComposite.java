/*
 * Passes an edge only if every filter in the set passes it, checking in iteration order and
 * stopping at the first rejection. An empty set accepts every edge.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;
import com.facebook.feed.model.ClientFeedUnitEdge;

import java.util.Iterator;
import java.util.Set;

public final class FreshFeedEdgeFilterComposite implements MarkerHolder {
    private Set filters;

    @Override
    public final boolean isEdgeValid(ClientFeedUnitEdge clientFeedUnitEdge) {
        Tracer.begin("FreshFeedEdgeFilterFactory.FreshFeedEdgeFilterComposite.isEdgeValid");
        try {
            Iterator iterator = this.filters.iterator();
            while (iterator.hasNext()) {
                if (!((MarkerHolder) iterator.next()).isEdgeValid(clientFeedUnitEdge)) {
                    return false;
                }
            }
            return true;
        } finally {
            // Runs on the early false return too, so the trace section always closes.
            Tracer.end();
        }
    }

    public FreshFeedEdgeFilterComposite(Set edgeFilter) {
        this.filters = edgeFilter;
    }
}
