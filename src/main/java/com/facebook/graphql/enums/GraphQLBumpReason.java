/*
 * Two constants: the unset value at ordinal 0, then BUMP_UNREAD.
 */
package com.facebook.graphql.enums;

/**
 * Why a feed story was moved up (bumped) in the feed.
 */
public enum GraphQLBumpReason {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    BUMP_UNREAD;
}
