/*
 * Four constants, with the unset value first. DEFAULT_DIRECTION is a separate value.
 */
package com.facebook.graphql.enums;

/**
 * The direction of a text story's background gradient.
 */
public enum GraphQLPostGradientDirection {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    DEFAULT_DIRECTION,
    TOP_TO_BOTTOM,
    LEFT_TO_RIGHT
}
