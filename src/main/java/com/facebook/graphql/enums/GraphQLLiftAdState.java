/*
 * Three constants with no unset value in front, so ordinal 0 is A01 and not an unknown marker.
 */
package com.facebook.graphql.enums;

/**
 * Where an ad stands in a conversion lift study: A01 shown to the exposed group, A02 held out
 * (the control group, whose ad is taken out of the feed), A03 no study state.
 */
public enum GraphQLLiftAdState {
    A01,
    A02,
    A03;
}
