/*
 * Reads a nested feed model's fields through the base class's number-keyed lookups, and adds one
 * derived enum read.
 */
package com.facebook.graphql.modelutil;

import app.selfupdate.FeedStatus;

import java.util.Map;

/**
 * A nested feed model (a story bucket, priming info, a favicon) read by field number.
 */
public class GQLTypeModelWTree extends BaseModelWithTree {

    public GQLTypeModelWTree(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public final String getStringValue(int field) {
        return stringValue(field);
    }

    /** The feed status the tree gives ("feed_status", a FeedStatus name); UNKNOWN when unset. */
    public final FeedStatus getFeedStatus() {
        // The key is the hash of "feed_status", not a field number.
        String status = stringValue("feed_status".hashCode());
        try {
            // A name that no FeedStatus constant has makes valueOf throw, and the catch turns that
            // into UNKNOWN as well.
            return status == null ? FeedStatus.UNKNOWN : FeedStatus.valueOf(status);
        } catch (IllegalArgumentException e) {
            return FeedStatus.UNKNOWN;
        }
    }
}
