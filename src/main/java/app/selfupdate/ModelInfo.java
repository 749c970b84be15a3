/*
 * An unchanging snapshot of a model: every field is final and set once, and EMPTY stands for no
 * model at all.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Everything known about the model in use: its name and id, the serialized classifier, the server
 * features (a JSON object of id to value), the feature whitelists, the feature group (also read as
 * the experiment info) and the sampling limits of its events.
 */
public final class ModelInfo {
    /**
     * Every field is null here, so readers must handle a null name, id, model, whitelists and
     * limits.
     */
    public static final ModelInfo EMPTY = new ModelInfo(null, null, null, null, null, null, null);

    public final String name;
    public final String modelId;
    public final String serializedModel;
    public final String serverFeatures;
    /**
     * This is a raw ImmutableList, so its element type isn't fixed here.
     */
    public final ImmutableList whitelists;
    public final FeatureGroup featureGroup;
    /**
     * This is always the same object as featureGroup, assigned from the same argument, so both
     * names read one value.
     */
    public final FeatureGroup experimentInfo;
    public final Limits limits;

    public ModelInfo(String name, String modelId, String serializedModel, String serverFeatures, ImmutableList whitelists, FeatureGroup featureGroup, Limits limits) {
        this.name = name;
        this.modelId = modelId;
        this.serializedModel = serializedModel;
        this.serverFeatures = serverFeatures;
        this.whitelists = whitelists;
        this.featureGroup = featureGroup;
        this.experimentInfo = featureGroup;
        this.limits = limits;
    }
}
