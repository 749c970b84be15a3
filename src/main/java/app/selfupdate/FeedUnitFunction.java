/*
 * Converts edges lazily for storage. Everything that is not a plain GraphQLFeedUnitEdge, including
 * null, is returned as the same object.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;
import com.google.common.base.Function;

/**
 * Turns a fetched edge into the client edge the feed database stores: a client edge stays as it
 * is, any other edge is rebuilt with the same fields as a client edge.
 */
public final class FeedUnitFunction implements Function<Object, Object> {
    @Override
    public Object apply(Object edge) {
        // Client edges are already in stored form, and non-edges cannot be rebuilt.
        if (edge instanceof ClientFeedUnitEdge || !(edge instanceof GraphQLFeedUnitEdge)) {
            return edge;
        }
        // The builder is seeded with the client edge type tag and the source edge, and A0i gives
        // the new object.
        GQLTypeModelMBuilderShape0S0100000 builder = new GQLTypeModelMBuilderShape0S0100000(ClientFeedUnitEdge.TYPE_TAG, (GraphQLFeedUnitEdge) edge);
        return builder.A0i();
    }
}
