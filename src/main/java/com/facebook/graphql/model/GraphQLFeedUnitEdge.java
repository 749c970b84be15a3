/*
 * Reads a feed edge's fields from the tree's map in two ways: by the fixed position numbers the
 * edge builders use, and by the String.hashCode of a field name. Many methods are aliases that
 * forward to one reader; for example, getCacheId, getEdgeKey and getEdgeId all return AKj. A
 * change in behavior therefore belongs in the reader, not the alias. The static block ties the
 * model builder's type to ClientFeedUnitEdge. flag and enumValue add fallbacks: builder flags
 * stored under "flag_N" keys, and enum fields stored either as constants or as names.
 */
package com.facebook.graphql.model;

import app.selfupdate.AttachmentInfo;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.enums.GraphQLBumpReason;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;
import com.facebook.graphql.modelutil.GQLTypeModelWTree;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;

import java.util.Map;

/**
 * An edge of a feed connection: the feed unit (node) with the data the feed keeps beside it.
 * Fields the edge builders set by position are read by position (1 cursor, 2 cache id,
 * 4 tracking, 10 sort key, 11 request id, flag 0 ad, flag 3 promoted, flag 5 fresh, model 7 feed
 * context); the others by the hash of their field name.
 */
public class GraphQLFeedUnitEdge extends BaseModelWithTree {

    /**
     * The named keys are hash codes of field names, computed once. The positional readers below
     * pass small integers directly instead.
     */
    static final int NODE = "node".hashCode();
    static final int CATEGORY = "category".hashCode();
    static final int BUMP_REASON = "bump_reason".hashCode();
    static final int RANKING_WEIGHT = "ranking_weight".hashCode();
    static final int CTR_WEIGHT = "ctr_weight".hashCode();
    static final int CVR_WEIGHT = "cvr_weight".hashCode();
    static final int TIMESTAMP = "timestamp".hashCode();
    static final int FETCH_TIME_MS = "fetch_time_ms".hashCode();
    static final int POSITION = "position".hashCode();
    static final int DEDUP_KEY = "dedup_key".hashCode();
    static final int PAGE_ID = "page_id".hashCode();
    static final int ACTOR_TYPE_NAME = "actor_type_name".hashCode();
    static final int HIDE_REASON = "hide_reason".hashCode();
    static final int CLIENT_FIELD = "client_field".hashCode();
    static final int AUTHOR_PROFILE_IMAGE = "author_profile_image".hashCode();
    static final int ITEM_ID = "item_id".hashCode();
    static final int IS_SPONSORED_PAGE = "is_sponsored_page".hashCode();
    static final int IS_FROM_CACHE = "is_from_cache".hashCode();
    static final int IS_ORDERED = "is_ordered".hashCode();
    static final int IS_HANDLED = "is_handled".hashCode();

    static {
        // Edges built by the model builder are client edges. The tag is spelled out: when the
        // subclass is loaded first, its TYPE_TAG is still 0 while this runs.
        GQLTypeModelMBuilderShape0S0100000.registerModel("FeedUnitEdge".hashCode(), ClientFeedUnitEdge.class);
    }

    public GraphQLFeedUnitEdge(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    /** A builder of a new edge. */
    public static GQLTypeModelMBuilderShape0S0100000 A00() {
        // Every call returns a new builder with ClientFeedUnitEdge's tag and null as the second
        // argument, so nothing is shared between edges built from separate calls.
        return new GQLTypeModelMBuilderShape0S0100000(ClientFeedUnitEdge.TYPE_TAG, null);
    }

    /** A builder of a new edge, held as whichever builder type the caller uses. */
    @SuppressWarnings("unchecked")
    public static <T> T newBuilder() {
        // The cast is unchecked because T is erased, so asking for a type the builder isn't fails
        // with ClassCastException at the caller's assignment, not here.
        return (T) A00();
    }

    // ---- the node ----

    public FeedUnit B0x() {
        // The cast throws ClassCastException if the stored node isn't a FeedUnit. A null node
        // stays null.
        return (FeedUnit) value(NODE);
    }

    public FeedUnit getNode() {
        return B0x();
    }

    public FeedUnit getUnit() {
        return B0x();
    }

    /** The story id of the node when it is a story, else null. */
    public String getStoryId() {
        FeedUnit node = B0x();
        // A unit that isn't a story and a null node both give null, since instanceof is false for
        // null.
        return node instanceof GraphQLStory ? ((GraphQLStory) node).getStoryId() : null;
    }

    // ---- positional fields ----

    public String getCursor() {
        return stringValue(1);
    }

    public String AwW() {
        return getCursor();
    }

    /** The id the edge is cached under. */
    public String AKj() {
        // Position 2 is also Awx's fallback, so changing what the builders store there changes
        // dedup keys as well.
        return stringValue(2);
    }

    public String getCacheId() {
        return AKj();
    }

    public String getEdgeKey() {
        return AKj();
    }

    public String getEdgeId() {
        return AKj();
    }

    public String getTrackingString() {
        return stringValue(4);
    }

    public String getTracking() {
        return getTrackingString();
    }

    /** The server's sort key; edges are ordered by it. */
    public String BKa() {
        return stringValue(10);
    }

    /** The id of the request that fetched the edge. */
    public String AuF() {
        return stringValue(11);
    }

    /** Whether the unit is an ad. */
    public boolean AKn() {
        // Flag 0 goes through flag, so a builder's "flag_0" entry is read before position 0.
        return flag(0);
    }

    public boolean isSponsored() {
        return AKn();
    }

    public boolean isPromoted() {
        return flag(3);
    }

    /** Whether the edge came in the latest fetch. */
    public boolean isFresh() {
        return flag(5);
    }

    /**
     * A positional flag: set by the edge builders in their own key space ("flag_N"), else by
     * field number.
     */
    protected final boolean flag(int index) {
        // For example, fields {"flag_3": true} make isPromoted true without anything at position
        // 3. A "flag_3" holding false, or any value that isn't a Boolean, reads as false and never
        // falls back to the position, because only a missing (null) entry does.
        Object v = fields().get("flag_" + index);
        return v != null ? Boolean.TRUE.equals(v) : booleanValue(index);
    }

    /** The feed context model. */
    public GQLTypeModelWTreeShape1S0000000 B0j() {
        // Reads position 7 as the Shape1 tree. getStoryBucket reads the same position as the plain
        // GQLTypeModelWTree type, so both views come from one stored value.
        return treeValue(7, GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    public GQLTypeModelWTreeShape1S0000000 B0s() {
        return B0j();
    }

    public GQLTypeModelWTreeShape1S0000000 getTreeModel() {
        return B0j();
    }

    public GQLTypeModelWTree getStoryBucket() {
        return treeValue(7, GQLTypeModelWTree.class, 0);
    }

    // ---- named fields ----

    public GraphQLFeedStoryCategory AtW() {
        // An absent or unknown category reads as the unset constant at ordinal 0, never as null.
        return enumValue(CATEGORY, GraphQLFeedStoryCategory.class, GraphQLFeedStoryCategory.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }

    public GraphQLBumpReason AsG() {
        return enumValue(BUMP_REASON, GraphQLBumpReason.class, GraphQLBumpReason.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }

    /** The ranking weight the server gave the edge. */
    public double BGq() {
        return doubleValue(RANKING_WEIGHT);
    }

    public double getCtrWeight() {
        return doubleValue(CTR_WEIGHT);
    }

    public double getCvrWeight() {
        return doubleValue(CVR_WEIGHT);
    }

    /** The edge's time; 0 when unset. */
    public long AKe() {
        return longValue(TIMESTAMP);
    }

    /** When the edge was fetched. */
    public long AKd() {
        return longValue(FETCH_TIME_MS);
    }

    public int ApM() {
        return intValue(POSITION);
    }

    /**
     * The key that duplicates of the same unit share; an edge built by field index (the fetch
     * method's builder) holds it at index 2, where its cache id is.
     */
    public String Awx() {
        String key = stringValue(DEDUP_KEY);
        // For example, an edge with no dedup_key but cache id "abc" at position 2 returns "abc". A
        // dedup_key that is present always wins over position 2.
        return key != null ? key : stringValue(2);
    }

    public String getDedupKey() {
        return Awx();
    }

    /** The id of the page behind an ad. */
    public String AKi() {
        return stringValue(PAGE_ID);
    }

    public String AKl() {
        return stringValue(ACTOR_TYPE_NAME);
    }

    public String getActorTypeName() {
        return AKl();
    }

    public String AuC() {
        return stringValue(HIDE_REASON);
    }

    public String B0i() {
        return stringValue(CLIENT_FIELD);
    }

    public AttachmentInfo AKf() {
        // A plain cast of the stored value, so any value that isn't an AttachmentInfo throws
        // ClassCastException here.
        return (AttachmentInfo) value(AUTHOR_PROFILE_IMAGE);
    }

    public long getItemId() {
        return longValue(ITEM_ID);
    }

    /** Whether the unit is a sponsored page post. */
    public boolean AKm() {
        return booleanValue(IS_SPONSORED_PAGE);
    }

    /** Whether the edge came from the cache rather than a fresh fetch. */
    public boolean AKo() {
        return booleanValue(IS_FROM_CACHE);
    }

    public boolean AxW() {
        return booleanValue(IS_ORDERED);
    }

    public boolean isHandled() {
        return booleanValue(IS_HANDLED);
    }

    /**
     * An enum field: the constant itself or its name; a missing or unknown value reads as the
     * given default.
     */
    protected final <E extends Enum<E>> E enumValue(int field, Class<E> cls, E unknown) {
        // For example, "ORGANIC" gives ORGANIC, but "organic" gives the default, because valueOf
        // here is case-sensitive, unlike EnumHelper.A00, which upper-cases first. A value of any
        // other type, such as a number, also gives the default.
        Object v = value(field);
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof String) {
            try {
                return Enum.valueOf(cls, (String) v);
            } catch (IllegalArgumentException e) {
                return unknown;
            }
        }
        return unknown;
    }
}
