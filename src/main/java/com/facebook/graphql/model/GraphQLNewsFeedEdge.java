/*
 * Implements NewsFeedEdge over a response tree and reads each field by the hash of its name.
 * Scalars come back as stored. The node is wrapped as a GraphQLStory under the story type tag, and
 * the two contexts as generic tree models. Category, tags and score are checked by type first, so
 * a missing or mistyped value yields a fallback instead of a cast error.
 */
package com.facebook.graphql.model;

import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;

/**
 * A news feed edge read from the response by the hash of each field's name ("node", "cursor",
 * "dedup_key", "sort_key", "category", ...). Its node is read as a story; the edge model itself is
 * what the feed database stores when it keeps whole edges.
 */
public class GraphQLNewsFeedEdge extends BaseModelWithTree implements NewsFeedEdge {
    /**
     * Type tag of the edge model itself; the node reader below uses GraphQLStory's tag instead.
     */
    public static final int TYPE_TAG = "NewsFeedEdge".hashCode();

    static final int NODE = "node".hashCode();
    static final int CURSOR = "cursor".hashCode();
    static final int DEDUP_KEY = "dedup_key".hashCode();
    static final int SORT_KEY = "sort_key".hashCode();
    static final int CATEGORY = "category".hashCode();
    static final int RANK = "rank".hashCode();
    static final int FEATURES = "features".hashCode();
    static final int TRACKING = "tracking".hashCode();
    static final int TAGS = "tags".hashCode();
    static final int IS_PINNED = "is_pinned".hashCode();
    static final int IS_PROMOTED = "is_promoted".hashCode();
    static final int IS_HIDDEN = "is_hidden".hashCode();
    static final int IS_AD = "is_ad".hashCode();
    static final int IS_FRESH = "is_fresh".hashCode();
    static final int FEED_CONTEXT = "feed_context".hashCode();
    static final int SEEN_CONTEXT = "seen_context".hashCode();
    static final int SESSION_ID = "session_id".hashCode();
    static final int SCORE = "score".hashCode();
    static final int EXTRA = "extra".hashCode();

    public GraphQLNewsFeedEdge(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    @Override
    public FeedUnit getNode() {
        // Every node is read as a GraphQLStory, whatever the unit's type, and returned through the
        // FeedUnit interface.
        return treeValue(NODE, GraphQLStory.class, GraphQLStory.TYPE_TAG);
    }

    @Override
    public String getCursor() {
        return stringValue(CURSOR);
    }

    @Override
    public String getDedupKey() {
        return stringValue(DEDUP_KEY);
    }

    @Override
    public String getSortKey() {
        return stringValue(SORT_KEY);
    }

    @Override
    public GraphQLFeedStoryCategory getCategory() {
        // Accepts the enum value itself or its exact constant name. For example, a stored string
        // equal to a constant's name converts through valueOf. A string that matches no name, a
        // case difference included, falls to UNSET_OR_UNRECOGNIZED_ENUM_VALUE, and so does null or
        // any other type.
        Object v = value(CATEGORY);
        if (v instanceof GraphQLFeedStoryCategory) {
            return (GraphQLFeedStoryCategory) v;
        }
        if (v instanceof String) {
            try {
                return GraphQLFeedStoryCategory.valueOf((String) v);
            } catch (IllegalArgumentException e) {
                return GraphQLFeedStoryCategory.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
            }
        }
        return GraphQLFeedStoryCategory.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    }

    @Override
    public int getRankValue() {
        return intValue(RANK);
    }

    @Override
    public Object getFeatureData() {
        return value(FEATURES);
    }

    @Override
    public String getTrackingString() {
        return stringValue(TRACKING);
    }

    @Override
    public ImmutableList getTagList() {
        Object v = value(TAGS);
        // Only a List value is used; null or any other type gives an empty list. A list that holds
        // a null element makes ImmutableList.copyOf throw NullPointerException.
        return v instanceof List ? ImmutableList.copyOf((List) v) : ImmutableList.of();
    }

    @Override
    public boolean isPinned() {
        return booleanValue(IS_PINNED);
    }

    @Override
    public boolean isPromoted() {
        return booleanValue(IS_PROMOTED);
    }

    @Override
    public boolean isHidden() {
        return booleanValue(IS_HIDDEN);
    }

    @Override
    public boolean isAd() {
        return booleanValue(IS_AD);
    }

    @Override
    public boolean isFresh() {
        return booleanValue(IS_FRESH);
    }

    @Override
    public Object getFeedContext() {
        // Returned as Object, though it is built as a generic tree model with type tag 0, so
        // callers cast it.
        return treeValue(FEED_CONTEXT, GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    @Override
    public Object getSeenContext() {
        return treeValue(SEEN_CONTEXT, GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    @Override
    public String getSessionId() {
        return stringValue(SESSION_ID);
    }

    @Override
    public Number getScore() {
        Object v = value(SCORE);
        // A stored Integer or Double is returned as it is. A missing or non-numeric value gives
        // null, so callers must check before unboxing.
        return v instanceof Number ? (Number) v : null;
    }

    /** A model the server sends beside the edge. */
    public Object getExtraModel() {
        // Returns the value as stored, without wrapping it in a model class.
        return value(EXTRA);
    }
}
