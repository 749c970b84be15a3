/*
 * Subclasses decide in run what to log and call log with their own key and value. The model,
 * sample rate, error and experiment id come from the final fields set at construction. Unlike
 * ModelEvent's fields, no experiment phase is sent.
 */
package app.selfupdate;

/**
 * Logs one event about a model's work (its prediction or the prediction's outcome): the model,
 * the sample rate, the event's own value under its key, the error and the experiment.
 */
public abstract class ModelEventTask implements Runnable {
    public final ModelManager modelManager;
    public final long sampleRate;
    public final String modelName;
    public final String modelId;
    public final String errorMessage;
    public final FeatureGroup featureGroup;

    protected ModelEventTask(ModelManager modelManager, long sampleRate, String modelName, String modelId, String errorMessage, FeatureGroup featureGroup) {
        this.modelManager = modelManager;
        this.sampleRate = sampleRate;
        this.modelName = modelName;
        this.modelId = modelId;
        this.errorMessage = errorMessage;
        this.featureGroup = featureGroup;
    }

    protected final void log(String eventType, String key, String value) {
        // This runs on whatever thread runs the task. Null values, including the experiment id
        // when there is no feature group, are dropped by ModelManager.log.
        modelManager.log(eventType, "model_name", modelName, "model_id", modelId, "sample_rate", sampleRate,
                key, value, "error", errorMessage,
                "experiment_id", featureGroup != null ? featureGroup.experimentId : null);
    }
}
