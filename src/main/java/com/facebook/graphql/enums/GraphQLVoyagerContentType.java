/*
 * Two constants and no unset value, so A01 is ordinal 0.
 */
package com.facebook.graphql.enums;

/** The kind of a piece of Voyager content; A01 stands for a kind this app doesn't know. */
public enum GraphQLVoyagerContentType {
    A01,
    VIDEO;
}
