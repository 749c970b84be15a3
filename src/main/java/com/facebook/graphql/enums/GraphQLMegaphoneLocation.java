/*
 * Two constants: the unset value at ordinal 0, then A01.
 */
package com.facebook.graphql.enums;

/** Where a megaphone (a notice shown above a surface) is placed; A01 is the news feed. */
public enum GraphQLMegaphoneLocation {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    A01
}
