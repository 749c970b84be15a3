/*
 * Four constants: the unset value at ordinal 0, then PHOTO, VIDEO and LINK.
 */
package com.facebook.graphql.enums;

/** The kinds of attachment a piece of Voyager content carries, after the unrecognized value. */
public enum GraphQLVoyagerAttachmentType {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    PHOTO,
    VIDEO,
    LINK;
}
