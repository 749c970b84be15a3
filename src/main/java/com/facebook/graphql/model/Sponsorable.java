package com.facebook.graphql.model;

/** A feed unit that can carry a sponsored impression. */
public interface Sponsorable extends FeedUnit {
    /** The unit's sponsored impression, or null. */
    BaseImpression BKq();
}
