/*
 * Four constants, with the unset value first at ordinal 0.
 */
package com.facebook.graphql.enums;

/**
 * Whether the viewer follows a page or profile.
 */
public enum GraphQLSubscribeStatus {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    CAN_SUBSCRIBE,
    CANNOT_SUBSCRIBE,
    IS_SUBSCRIBED
}
