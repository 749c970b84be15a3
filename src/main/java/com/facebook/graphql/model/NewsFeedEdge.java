/*
 * Declares the reads feed code makes on a server edge, which GraphQLNewsFeedEdge implements from
 * its tree. There, getScore, getCategory and getTagList return null, a fallback enum value or an
 * empty list when the field is missing.
 */
package com.facebook.graphql.model;

import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.google.common.collect.ImmutableList;

/**
 * An edge of the news feed connection as the server sends it: the unit and the ranking, tracking
 * and placement data the client turns into a feed unit edge.
 */
public interface NewsFeedEdge {
    FeedUnit getNode();

    String getCursor();

    String getDedupKey();

    String getSortKey();

    GraphQLFeedStoryCategory getCategory();

    int getRankValue();

    Object getFeatureData();

    String getTrackingString();

    ImmutableList getTagList();

    boolean isPinned();

    boolean isPromoted();

    boolean isHidden();

    boolean isAd();

    boolean isFresh();

    Object getFeedContext();

    Object getSeenContext();

    String getSessionId();

    Number getScore();
}
