/*
 * Four actions and no unset value, so ordinal 0 is HIDE_STORY.
 */
package com.facebook.graphql.enums;

/**
 * What a negative feedback option on a story does.
 */
public enum GraphQLNegativeFeedbackActionType {
    HIDE_STORY,
    MUTE_OWNER,
    REPORT_STORY,
    UNFOLLOW_OWNER
}
