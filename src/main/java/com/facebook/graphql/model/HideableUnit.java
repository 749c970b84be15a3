/*
 * Declares BLb, whose boxed Integer result lets implementers return null.
 */
package com.facebook.graphql.model;

/** A feed unit the viewer can hide; BLb() gives its hidden state. */
public interface HideableUnit {
    Integer BLb();
}
