/*
 * A single constant, so valueOf throws for any other name.
 */
package com.facebook.graphql.enums;

/**
 * How a story attachment is displayed; FALLBACK is the style of one the app cannot show.
 */
public enum GraphQLStoryAttachmentStyle {
    FALLBACK
}
