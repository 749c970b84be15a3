/*
 * Four constants: the unset value at ordinal 0, then three endpoint kinds in declaration order.
 */
package com.facebook.graphql.enums;

/** The kinds of Voyager endpoint: the topic feed (load surface), a topic, and chained content. */
public enum GraphQLVoyagerEndpointType {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    LOAD_SURFACE,
    TOPIC_ENDPOINT,
    CONTENT_CHAINING;
}
