/*
 * The cache stores constants by name, so renaming a constant makes values already stored
 * unreadable through valueOf.
 */
package com.facebook.graphql.enums;

/**
 * The viewer's friendship with a person (stored by name in the search entity cache).
 */
public enum GraphQLFriendshipStatus {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    ARE_FRIENDS,
    CAN_REQUEST,
    CANNOT_REQUEST,
    INCOMING_REQUEST,
    OUTGOING_REQUEST
}
