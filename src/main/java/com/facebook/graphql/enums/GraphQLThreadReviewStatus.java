/*
 * Four constants, with the unset value first at ordinal 0.
 */
package com.facebook.graphql.enums;

/**
 * The review status of a story thread.
 */
public enum GraphQLThreadReviewStatus {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    APPROVED,
    PENDING,
    REJECTED
}
