/*
 * run builds a TrainingExample from the model spec and the reaped features, then appends it to the
 * listener's pending list under its lock. It then submits the listener's flush task to its
 * scheduler, and the flush task decides what happens to the queue. The static reap filters
 * parallel key, value and type arrays down to the entries whose key is in the schema or among the
 * request's Feature2 ids, keeping their original order.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Queues the features a prediction was made from as a training example of the model, and has the
 * queue's flush task decide whether to upload. Only features of the model's schema and of the
 * request are kept.
 */
public final class FeatureUploadTask implements Runnable {
    public final StoryFetchConfig config;
    public final ClientFeatures features;
    public final FeatureSchema schema;
    public final ModelSpec modelSpec;
    public final Integer modelType;
    public final FeatureGroup featureGroup;
    public final String modelId;

    public FeatureUploadTask(StoryFetchConfig config, ClientFeatures features, FeatureSchema schema, ModelSpec modelSpec, Integer modelType, FeatureGroup featureGroup, String modelId) {
        this.config = config;
        this.features = features;
        this.schema = schema;
        this.modelSpec = modelSpec;
        this.modelType = modelType;
        this.featureGroup = featureGroup;
        this.modelId = modelId;
    }

    @Override
    public void run() {
        StoryListener queue = config.listener;
        // Any model type other than the binary one is labelled REGRESSION.
        TrainingExample example = new TrainingExample(modelSpec,
                modelType == AbrState.BINARY_TYPE ? "BINARY_CLASSIFICATION" : "REGRESSION",
                modelSpec.predictionId, reap(features, schema, modelSpec.features),
                (Boolean) modelSpec.tentativelyNegative.get(), featureGroup, modelId);
        // Only the add is locked; the flush task is submitted after the lock is released.
        synchronized (queue.lock) {
            queue.pending.add(example);
        }
        queue.scheduler.submit(queue.flushTask);
    }

    /** The features whose ids are in the schema or among the request's features. */
    static FeatureVector reap(ClientFeatures features, FeatureSchema schema, List requestFeatures) {
        // Schema ids and request ids share one set, so a key matching either is kept once.
        Set<Object> kept = new HashSet<>(schema.featureNames);
        if (requestFeatures != null) {
            for (Object feature : requestFeatures) {
                kept.add(((Feature2) feature).id);
            }
        }
        List<Integer> indices = new ArrayList<>();
        // The first pass collects the matching positions so that the output arrays can be sized
        // exactly. For keys {5,7,9}, schema {7} and request id 9, the indices are {1,2} and the
        // result holds keys {7,9}.
        for (int i = 0; i < features.keys.length; i++) {
            if (kept.contains(features.keys[i])) {
                indices.add(i);
            }
        }
        int[] keys = new int[indices.size()];
        double[] values = new double[indices.size()];
        int[] types = new int[indices.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = features.keys[indices.get(i)];
            values[i] = features.values[indices.get(i)];
            types[i] = features.types[indices.get(i)];
        }
        return new FeatureVector(keys, values, types);
    }
}
