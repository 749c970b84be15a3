/*
 * Records client feed state metadata for a list of feed edges. Each edge that has a cursor and
 * whose cache id is not yet in the handler's map gets a new entry with its id, its cursor and two
 * -1 values.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

import java.util.List;
import java.util.Map;

public final class ClientFeedStateMetaDataHandler1 implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.feed.protocol.ClientFeedStateMetaDataHandler$1";
    public final List edges;
    public final ClientFeedStateMetaDataHandler handler;

    public ClientFeedStateMetaDataHandler1(ClientFeedStateMetaDataHandler clientFeedStateMetaDataHandler, List list) {
        this.handler = clientFeedStateMetaDataHandler;
        this.edges = list;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.edges.size(); i++) {
            // Each element must be a ClientFeedUnitEdge, or the cast throws.
            GraphQLFeedUnitEdge graphQLFeedUnitEdge = (ClientFeedUnitEdge) this.edges.get(i);
            String cursor = graphQLFeedUnitEdge.getCursor();
            // Edges without a cursor get no entry.
            if (cursor != null) {
                Map metaDataMap = this.handler.metaDataMap;
                String unitId = graphQLFeedUnitEdge.getCacheId();
                // An existing entry is never replaced, so with duplicate cache ids the first
                // edge's cursor is kept.
                if (!metaDataMap.containsKey(unitId)) {
                    this.handler.metaDataMap.put(unitId, new ClientFeedStateMetaData(unitId, cursor, -1, -1));
                }
            }
        }
    }
}
