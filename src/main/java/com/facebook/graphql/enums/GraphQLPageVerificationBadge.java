/*
 * Stored by name, so renaming a constant leaves entries already in the cache unreadable.
 */
package com.facebook.graphql.enums;

/**
 * The verification badge of a page or profile (stored by name in the search entity cache).
 */
public enum GraphQLPageVerificationBadge {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    BLUE_VERIFIED,
    GRAY_VERIFIED,
    NOT_VERIFIED
}
