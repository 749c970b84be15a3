/*
 * Builds a small ordered map of one fetched edge's values, read straight off the edge's accessors.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes of a fetched edge that its cache record and logs describe it by.
 */
public final class FeedEdgeAttributes {
    private FeedEdgeAttributes() {
    }

    /**
     * The LinkedHashMap keeps insertion order, so the keys always come out as category, position,
     * ranking_weight, is_ad, is_sponsored_page. AtW() must not return null, since its name() is
     * taken.
     */
    public static Map<String, Object> compute(ClientFeedUnitEdge edge) {
        GraphQLFeedUnitEdge unitEdge = edge;
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("category", unitEdge.AtW().name());
        attributes.put("position", unitEdge.ApM());
        attributes.put("ranking_weight", unitEdge.BGq());
        attributes.put("is_ad", unitEdge.AKn());
        attributes.put("is_sponsored_page", unitEdge.AKm());
        return attributes;
    }
}
