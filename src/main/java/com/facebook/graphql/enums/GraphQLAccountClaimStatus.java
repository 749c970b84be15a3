/*
 * Three constants. The unset or unknown value comes first, at ordinal 0.
 */
package com.facebook.graphql.enums;

/**
 * Whether a page has been claimed by its owner.
 */
public enum GraphQLAccountClaimStatus {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    CLAIMED,
    UNCLAIMED
}
