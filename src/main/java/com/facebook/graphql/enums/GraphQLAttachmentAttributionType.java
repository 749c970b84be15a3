/*
 * Three constants, with the unset value first at ordinal 0.
 */
package com.facebook.graphql.enums;

/**
 * Where the content of a story's attachment comes from.
 */
public enum GraphQLAttachmentAttributionType {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    OWN_CONTENT,
    SHARED_CONTENT
}
