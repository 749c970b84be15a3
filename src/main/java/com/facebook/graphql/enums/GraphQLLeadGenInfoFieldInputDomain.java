/*
 * Fifteen constants, A01 to A0E, after the unset one; for example, A0A is ordinal 10. Inserting a
 * constant would shift every later ordinal and change which input the factory picks.
 */
package com.facebook.graphql.enums;

/**
 * Input domain of a lead form field: the kind of value it takes. The constants keep their
 * positions (A + two base-62 digits, the ordinal), which LeadGenInputFactory picks its inputs by.
 */
public enum GraphQLLeadGenInfoFieldInputDomain {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    A01,
    A02,
    A03,
    A04,
    A05,
    A06,
    A07,
    A08,
    A09,
    A0A,
    A0B,
    A0C,
    A0D,
    A0E;
}
