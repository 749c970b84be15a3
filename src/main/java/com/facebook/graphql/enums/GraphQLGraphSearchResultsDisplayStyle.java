/*
 * Ten constants, with the unset value first at ordinal 0.
 */
package com.facebook.graphql.enums;

/**
 * Display style of a search results module.
 */
public enum GraphQLGraphSearchResultsDisplayStyle {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    A01,
    A0B,
    A0C,
    A0J,
    A0O,
    A0b,
    A0i,
    A0s,
    A0t;
}
