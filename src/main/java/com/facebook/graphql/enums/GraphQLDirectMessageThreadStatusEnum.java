/*
 * Three states, with the unset value first at ordinal 0.
 */
package com.facebook.graphql.enums;

/**
 * Publish status of a direct story thread, as the server reports it.
 */
public enum GraphQLDirectMessageThreadStatusEnum {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    FAILED,
    PUBLISHED;
}
