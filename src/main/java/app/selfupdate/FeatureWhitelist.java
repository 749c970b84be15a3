/*
 * Pairs a long group id with an immutable list of integer feature ids; both are fixed at
 * construction, and there is no lookup logic.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * The feature ids of one feature group that a model may read.
 */
public final class FeatureWhitelist {
    public final long groupId;
    public final ImmutableList<Integer> featureIds;

    public FeatureWhitelist(long groupId, ImmutableList<Integer> featureIds) {
        this.groupId = groupId;
        this.featureIds = featureIds;
    }
}
