/*
 * Unlike most enums in this package, the unknown value is the last constant and not the first, so
 * its ordinal is 2 rather than 0.
 */
package com.facebook.graphql.enums;

/**
 * Where a user stands on a crowdsourcing opt-in (such as answering questions about places
 * nearby). A01 and A02 are the states in which the user may still be asked; A03 stands for a value
 * the server did not send or this app does not know.
 */
public enum GraphQLCrowdsourcingOptInStatus {
    A01,
    A02,
    A03
}
