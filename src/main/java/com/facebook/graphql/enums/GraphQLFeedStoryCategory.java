/*
 * Eleven constants, with the unset value at ordinal 0. Because ordinals index tables, a new
 * constant belongs at the end, otherwise every table entry after it would shift.
 */
package com.facebook.graphql.enums;

/**
 * Category of a feed story; ordinals index the per-category insertion tables. An unknown server value reads as UNSET_OR_UNRECOGNIZED_ENUM_VALUE.
 */
public enum GraphQLFeedStoryCategory {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    A08,
    END_OF_FEED_CONTENT,
    ENGAGEMENT,
    FB_STORIES,
    FB_STORIES_ENGAGEMENT,
    FIXED_POSITION,
    ORGANIC,
    OTHER,
    PROMOTION,
    UNKNOWN;
}
