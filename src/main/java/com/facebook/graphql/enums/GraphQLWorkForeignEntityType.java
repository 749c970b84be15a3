/*
 * Three constants, with the unset value first at ordinal 0.
 */
package com.facebook.graphql.enums;

/**
 * Whether an entity belongs to another work organization than the viewer's.
 */
public enum GraphQLWorkForeignEntityType {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    FOREIGN,
    NOT_FOREIGN
}
