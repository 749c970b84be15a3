/*
 * Two constants: the unset value at ordinal 0, then A03.
 */
package com.facebook.graphql.enums;

/**
 * The viewer's watch status for an event.
 */
public enum GraphQLEventWatchStatus {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    A03;
}
