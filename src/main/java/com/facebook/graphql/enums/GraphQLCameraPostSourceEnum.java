/*
 * Three constants, with the unset value first at ordinal 0.
 */
package com.facebook.graphql.enums;

/**
 * The camera surface a story was posted from.
 */
public enum GraphQLCameraPostSourceEnum {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    CAMERA,
    GALLERY
}
