/*
 * Five constants: the unset value at ordinal 0, then A01 and three named behaviors.
 */
package com.facebook.graphql.enums;

/**
 * How a failed optimistic post may be retried.
 */
public enum GraphQLOptimisticRetryBehavior {
    UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
    A01,
    FATAL,
    MANUAL,
    RETRYABLE;
}
