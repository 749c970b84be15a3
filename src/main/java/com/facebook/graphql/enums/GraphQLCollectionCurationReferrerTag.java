/*
 * A single constant, so valueOf throws IllegalArgumentException for any other name.
 */
package com.facebook.graphql.enums;

/** Where the saved videos screen was opened from; A0X: a download notification. */
public enum GraphQLCollectionCurationReferrerTag {
    A0X
}
