/*
 * On run, filters the client features to the schema ids plus the request feature ids through
 * FeatureUploadTask.reap, and splits the result into typed buckets. It then logs one
 * looper_mobile_features_for_logging event with the model, context and prediction strings. All
 * inputs are fixed at construction, so the task can be queued and run later.
 */
package app.selfupdate;

import java.util.List;

/**
 * Writes the features a prediction was made from, split into typed buckets, with the prediction
 * and the context it was made in, as an analytics event. Only features of the model's schema and
 * of the request are kept.
 */
public final class FeatureLogTask implements Runnable {
    public final FeedbackLogger logger;
    public final ClientFeatures features;
    public final FeatureSchema schema;
    /**
     * A raw list of Feature2 objects; reap casts each element, so any other type fails when the
     * task runs.
     */
    public final List featureList;
    public final String modelName;
    public final String contextId;
    public final String modelId;
    public final String prediction;
    public final FeatureGroup featureGroup;

    public FeatureLogTask(FeedbackLogger logger, ClientFeatures features, FeatureSchema schema, List featureList, String modelName, String contextId, String modelId, String prediction, FeatureGroup featureGroup) {
        this.logger = logger;
        this.features = features;
        this.schema = schema;
        this.featureList = featureList;
        this.modelName = modelName;
        this.contextId = contextId;
        this.modelId = modelId;
        this.prediction = prediction;
        this.featureGroup = featureGroup;
    }

    @Override
    public void run() {
        // Uses the same reap as the upload task, so the same inputs give the same kept features; a
        // null featureList keeps only the schema ids.
        PredictionFeatureBuckets buckets = new PredictionFeatureBuckets(FeatureUploadTask.reap(features, schema, featureList));
        EventLogger event = logger.loggerFactory.createLogger("looper_mobile_features_for_logging");
        event.addString("model_name", modelName);
        event.addString("context_id", contextId);
        event.addString("model_id", modelId);
        event.addString("prediction", prediction);
        event.addObject("bool_features", buckets.boolFeatures);
        event.addObject("int_features", buckets.intFeatures);
        event.addObject("float_features", buckets.floatFeatures);
        event.addObject("int_single_categorical_features", buckets.categoricalFeatures);
        // Without a group, the experiment fields are left out rather than logged empty.
        if (featureGroup != null) {
            event.addString("experiment_id", featureGroup.experimentId);
            event.addInt("experiment_phase", featureGroup.phase);
        }
        event.log();
    }
}
