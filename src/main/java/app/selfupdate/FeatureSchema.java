/*
 * Wraps an immutable list of feature ids; reap copies it into a set, so order and duplicates do
 * not matter.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * The features a model reads, by id.
 */
public final class FeatureSchema {
    public final ImmutableList featureNames;

    public FeatureSchema(ImmutableList featureNames) {
        this.featureNames = featureNames;
    }
}
