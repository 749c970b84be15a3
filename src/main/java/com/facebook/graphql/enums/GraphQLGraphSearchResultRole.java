/*
 * Nine constants, with the unset value first at ordinal 0, followed by A0X through A4d.
 */
package com.facebook.graphql.enums;

/**
 * Role of a search results module.
 */
public enum GraphQLGraphSearchResultRole {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    A0X,
    A0Y,
    A0Z,
    A0a,
    A0b,
    A0c,
    A0d,
    A4d;
}
