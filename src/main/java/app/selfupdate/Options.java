/*
 * Immutable holder of a model id, a feature list and limits. toBuilder copies the three fields
 * into an OptionsBuilder for changes, and getFeatureConfig wraps the features.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * A model's current options: its id, the ids of its server features and the sampling limits of
 * its events. Changed only through a builder, so a reader always sees one consistent set.
 */
public final class Options implements ModelOptions {
    public final String modelId;
    public final ImmutableList features;
    public final Limits limits;

    /**
     * Package-private, so outside the package an Options comes only from OptionsBuilder.build.
     */
    Options(String modelId, ImmutableList features, Limits limits) {
        this.modelId = modelId;
        this.features = features;
        this.limits = limits;
    }

    public static OptionsBuilder toBuilder(Options options) {
        OptionsBuilder builder = new OptionsBuilder();
        builder.modelId = options.modelId;
        builder.features = options.features;
        builder.limits = options.limits;
        return builder;
    }

    @Override
    public FeatureSchema getFeatureConfig() {
        // Each call makes a new FeatureSchema around the same list.
        return new FeatureSchema(features);
    }
}
