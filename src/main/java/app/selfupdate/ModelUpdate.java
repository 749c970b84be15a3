/*
 * Carries the same parts as ModelInfo, except that the feature group arrives wrapped in a
 * FeatureGroupHolder. All fields are final and set once by the constructor, and any of them may be
 * null.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * A new model, or part of one: fields left null keep what the model had.
 */
public final class ModelUpdate {
    public final String name;
    public final String modelId;
    public final String serializedModel;
    public final String serverFeatures;
    public final ImmutableList whitelists;
    /**
     * ModelInfo keeps the FeatureGroup itself; this class keeps its holder instead.
     */
    public final FeatureGroupHolder featureGroupHolder;
    public final Limits limits;

    public ModelUpdate(String name, String modelId, String serializedModel, String serverFeatures, ImmutableList whitelists, FeatureGroupHolder featureGroupHolder, Limits limits) {
        this.name = name;
        this.modelId = modelId;
        this.serializedModel = serializedModel;
        this.serverFeatures = serverFeatures;
        this.whitelists = whitelists;
        this.featureGroupHolder = featureGroupHolder;
        this.limits = limits;
    }
}
