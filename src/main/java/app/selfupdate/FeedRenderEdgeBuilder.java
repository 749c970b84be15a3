/*
 * Collects the facts found while parsing one fetched edge in public fields, then build writes them
 * onto a ClientFeedUnitEdge built over that edge. Each fact is stored under the decimal text of
 * its name's String hashCode, and null object facts are skipped. Primitive facts are always
 * written, even when they are 0 or false. is_from_cache is derived from whether a reused tree id
 * or edge info was set. After the build, the server's news feed edge, if one was given, is
 * attached to the result through FeedStoryWrapper.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLNewsFeedEdge;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;
import com.facebook.graphql.modelutil.GenericTreeModel;

/**
 * Builds the edge the feed renders from a fetched edge: the edge's own fields plus the ranking,
 * styling, story data and reuse facts found while parsing, each under the hash of its name. The
 * server's news feed edge it came from stays with it.
 */
public final class FeedRenderEdgeBuilder {
    /**
     * The edge the builder starts from; build passes it to the model builder together with the
     * client edge's type tag.
     */
    private final GraphQLFeedUnitEdge edge;
    public double rankingScore;
    public int storyAttachmentStyle;
    public GraphQLNewsFeedEdge newsFeedEdge;
    public String feedType;
    public Object headerInfo;
    public long storyRankingTime;
    public Object sponsorInfo;
    public Object sponsorshipInfo;
    public Object attributionInfo;
    public Object extraFlags;
    public Object extraInfo;
    public Object contextInfo;
    public Object seenInfo;
    public Object cacheInfo;
    public Object adTypeInfo;
    public Object sortKey;
    public Object metaInfo;
    public Object trackingInfo;
    public Object displayInfo;
    public String storyTreeId;
    public GenericTreeModel storiesInfo;
    public boolean isFeedEligible;
    public ReactionState reactionInfo;
    /** The tree id of the cached copy whose unit was reused. */
    public String linkId;
    public EdgeInfo edgeInfo;

    /**
     * Private, so instances come only from create.
     */
    private FeedRenderEdgeBuilder(GraphQLFeedUnitEdge edge) {
        this.edge = edge;
    }

    public static FeedRenderEdgeBuilder create(GraphQLFeedUnitEdge edge) {
        return new FeedRenderEdgeBuilder(edge);
    }

    private static void put(GQLTypeModelMBuilderShape0S0100000 builder, String name, Object value) {
        // Null facts are skipped, so unset object fields leave no entry; the primitive fields are
        // boxed and never null.
        if (value != null) {
            // The key is the name's hashCode as text, so "ranking_score" is stored under
            // Integer.toString("ranking_score".hashCode()), not under the name itself.
            builder.setField(Integer.toString(name.hashCode()), value);
        }
    }

    public BaseModelWithTree build() {
        GQLTypeModelMBuilderShape0S0100000 builder = new GQLTypeModelMBuilderShape0S0100000(ClientFeedUnitEdge.TYPE_TAG, edge);
        // A rankingScore left unset is written as 0.0, not left out.
        put(builder, "ranking_score", rankingScore);
        put(builder, "attachment_style_code", storyAttachmentStyle);
        put(builder, "feed_type", feedType);
        put(builder, "header", headerInfo);
        put(builder, "story_ranking_time", storyRankingTime);
        put(builder, "sponsor", sponsorInfo);
        put(builder, "sponsorship", sponsorshipInfo);
        put(builder, "attribution", attributionInfo);
        put(builder, "extra_flags", extraFlags);
        put(builder, "extra_info", extraInfo);
        put(builder, "context", contextInfo);
        put(builder, "seen_info", seenInfo);
        put(builder, "cache_info", cacheInfo);
        put(builder, "ad_type", adTypeInfo);
        put(builder, "render_sort_key", sortKey);
        put(builder, "meta_info", metaInfo);
        put(builder, "tracking_info", trackingInfo);
        put(builder, "display", displayInfo);
        put(builder, "story_tree_id", storyTreeId);
        put(builder, "stories_info", storiesInfo);
        // isFeedEligible defaults to false and is always written.
        put(builder, "is_feed_eligible", isFeedEligible);
        put(builder, "reactions", reactionInfo);
        put(builder, "tree_id", linkId);
        // Edge info is stored as its toString text, not as the object.
        put(builder, "edge_info", edgeInfo == null ? null : edgeInfo.toString());
        // A unit reused from a stored copy marks the edge as coming from the cache.
        put(builder, "is_from_cache", linkId != null || edgeInfo != null);
        // The client edge is produced here; all fields above must already be set.
        ClientFeedUnitEdge built = builder.A0i();
        if (newsFeedEdge != null) {
            // The news feed edge is set on the wrapper of the built edge, not stored as a hashed
            // field.
            FeedStoryWrapper.wrap(built).newsFeedEdge = newsFeedEdge;
        }
        return built;
    }
}
