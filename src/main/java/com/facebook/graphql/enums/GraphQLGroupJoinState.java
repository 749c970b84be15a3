/*
 * The cache stores constants by name, so renaming a constant breaks reading entries that are
 * already stored.
 */
package com.facebook.graphql.enums;

/**
 * The viewer's membership of a group (stored by name in the search entity cache).
 */
public enum GraphQLGroupJoinState {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    CAN_JOIN,
    CAN_REQUEST,
    CANNOT_JOIN_OR_REQUEST,
    MEMBER,
    REQUESTED
}
