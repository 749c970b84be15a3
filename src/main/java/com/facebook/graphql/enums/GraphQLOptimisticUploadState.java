/*
 * Five constants: the unset value at ordinal 0, then the four upload states in declaration order.
 */
package com.facebook.graphql.enums;

/**
 * Upload state of an optimistic (locally posted, not yet confirmed) story.
 */
public enum GraphQLOptimisticUploadState {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    CREATED_WAITING_FOR_PUBLISH,
    PUBLISHING,
    PUBLISHING_FAILED,
    PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH;
}
