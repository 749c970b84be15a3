/*
 * Immutable pair of model id and feature list, both set by the constructor; the list is raw-typed,
 * so readers cast its elements.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * What an evaluator was made with: the model id and the ids of the server features it reads.
 */
public final class ModelDescription {
    public final String modelId;
    public final ImmutableList featureNames;

    public ModelDescription(String modelId, ImmutableList featureNames) {
        this.modelId = modelId;
        this.featureNames = featureNames;
    }
}
