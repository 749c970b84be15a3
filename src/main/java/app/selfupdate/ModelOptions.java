/*
 * NONE is the fallback used for null options.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * What a model is run with; resolve gives options with no features for none.
 */
public interface ModelOptions {
    /**
     * Each call builds a fresh schema with an empty feature list.
     */
    ModelOptions NONE = () -> new FeatureSchema(ImmutableList.of());

    /** The server features the model reads. */
    FeatureSchema getFeatureConfig();

    static ModelOptions resolve(ModelOptions options) {
        // Options that are not null are returned unchanged.
        return options != null ? options : NONE;
    }
}
