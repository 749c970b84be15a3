/*
 * Six constants: the unset value at ordinal 0, then A0N at ordinal 1, then four named kinds.
 */
package com.facebook.graphql.enums;

/**
 * The kind of a story card. A0N keeps its obfuscated name: the kind an optimistic story's card
 * gets when the story carries no card info.
 */
public enum GraphQLStoryCardTypes {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    A0N,
    BIRTHDAY_PROMPT,
    BIRTHDAY_SELF,
    BUCKET_CARD,
    OPTIMISTIC
}
