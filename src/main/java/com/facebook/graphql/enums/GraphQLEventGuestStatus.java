/*
 * Two constants: the unset value at ordinal 0, then A06.
 */
package com.facebook.graphql.enums;

/**
 * The viewer's guest status for an event.
 */
public enum GraphQLEventGuestStatus {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    A06;
}
