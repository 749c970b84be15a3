/*
 * Four constants, with the unset value first. UNKNOWN is a separate value and not the unset one.
 */
package com.facebook.graphql.enums;

/**
 * The gender of a story's owner, as the profile states it.
 */
public enum GraphQLGender {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    FEMALE,
    MALE,
    UNKNOWN
}
