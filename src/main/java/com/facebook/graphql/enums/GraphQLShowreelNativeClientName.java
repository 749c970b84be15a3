/*
 * UNRECOGNIZED is the only constant, so fromString returns it for every input, null included,
 * either as the match or as EnumHelper's fallback.
 */
package com.facebook.graphql.enums;

/**
 * The client a Showreel animation was made for, as the media's client name says; a name the app
 * does not know reads as UNRECOGNIZED.
 */
public enum GraphQLShowreelNativeClientName {
    UNRECOGNIZED;

    public static GraphQLShowreelNativeClientName fromString(String value) {
        return (GraphQLShowreelNativeClientName) EnumHelper.A00(value, UNRECOGNIZED);
    }
}
