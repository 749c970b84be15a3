/*
 * There is no unset constant in front: the unknown value A05 comes last, at ordinal 5, and
 * ALWAYS_OPEN is ordinal 0.
 */
package com.facebook.graphql.enums;

/**
 * How a page's open hours are shown: its open status now, or that it is closed for good or for a
 * while. A05 stands for a value this build doesn't know.
 */
public enum GraphQLPageOpenHoursDisplayDecisionEnum {
    ALWAYS_OPEN,
    CLOSED_NOW,
    OPEN_NOW,
    PERMANENTLY_CLOSED,
    TEMPORARILY_CLOSED,
    A05;
}
