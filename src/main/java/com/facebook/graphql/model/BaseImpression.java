package com.facebook.graphql.model;

/** A sponsored impression of a feed unit. */
public interface BaseImpression {
    /** Whether the impression is still to be logged. */
    boolean A08();
}
