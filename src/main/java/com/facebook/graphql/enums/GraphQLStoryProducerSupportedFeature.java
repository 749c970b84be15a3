/*
 * Four features, with the unset value first at ordinal 0.
 */
package com.facebook.graphql.enums;

/**
 * A feature the story's producer supports.
 */
public enum GraphQLStoryProducerSupportedFeature {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    MUSIC,
    POLLS,
    MENTIONS
}
