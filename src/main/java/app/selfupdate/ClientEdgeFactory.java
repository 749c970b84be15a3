/*
 * Builds client feed edges by copying a fetched edge into a model builder and setting extra
 * fields, each keyed by the decimal string of its name's hashCode. The first create packs four
 * booleans and the edge options into one int. The second builds through the first with options 0,
 * then rebuilds the result when a debug mark is asked for.
 */
package app.selfupdate;

import com.facebook.feed.freshfeed.skipmaterialization.ClientEdgeMetaData;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;

/**
 * Makes the client edge of a fetched ads channel edge: the edge's fields, the flags it is shown
 * with ("client_flags": bit 0 base, 1 active, 2 config, 3 extra, from bit 8 the edge options), and
 * its client extras.
 */
public final class ClientEdgeFactory {
    private ClientEdgeFactory() {
    }

    public static ClientFeedUnitEdge create(GraphQLFeedUnitEdge edge, boolean baseFlag, boolean activeFlag, boolean configEnabled,
            boolean extraFlag, int edgeOptions, boolean fromNetwork, Object session, ClientEdgeMetaData extras) {
        GQLTypeModelMBuilderShape0S0100000 builder = new GQLTypeModelMBuilderShape0S0100000(ClientFeedUnitEdge.TYPE_TAG, edge);
        // Base and config true, active and extra false, with edgeOptions 3, gives 1 | 4 | 768 =
        // 773; only the low 24 bits of edgeOptions survive the shift.
        int flags = (baseFlag ? 1 : 0) | (activeFlag ? 2 : 0) | (configEnabled ? 4 : 0) | (extraFlag ? 8 : 0) | edgeOptions << 8;
        builder.setField(Integer.toString("client_flags".hashCode()), flags);
        // Stored inverted, so an edge from the network has is_from_cache false.
        builder.setField(Integer.toString("is_from_cache".hashCode()), !fromNetwork);
        // The session and ad id fields are written only when their sources are non-null.
        if (session != null) {
            builder.setField(Integer.toString("session".hashCode()), session);
        }
        if (extras != null) {
            builder.setField(Integer.toString("ad_id".hashCode()), extras.mAdId);
        }
        return builder.A0i();
    }

    /** A client edge the client made itself; debug marks it for the feed's debug overlay. */
    public static ClientFeedUnitEdge create(GraphQLFeedUnitEdge edge, boolean baseFlag, boolean activeFlag, boolean configEnabled,
            boolean extraFlag, boolean debug, boolean fromNetwork, Object session, ClientEdgeMetaData extras) {
        ClientFeedUnitEdge created = create(edge, baseFlag, activeFlag, configEnabled, extraFlag, 0, fromNetwork, session, extras);
        if (debug) {
            // A second builder starts from the created edge to add client_debug.
            GQLTypeModelMBuilderShape0S0100000 builder = new GQLTypeModelMBuilderShape0S0100000(ClientFeedUnitEdge.TYPE_TAG, created);
            builder.setField(Integer.toString("client_debug".hashCode()), true);
            return builder.A0i();
        }
        return created;
    }
}
