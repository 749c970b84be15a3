package app.selfupdate;

/**
 * Logs a prediction a model made.
 */
public final class PredictionEventTask implements Runnable {
    public final ModelManager modelManager;
    public final PredictionResult result;
    public final long sampleRate;
    public final String modelName;
    public final String modelId;
    public final String errorMessage;
    public final FeatureGroup featureGroup;

    public PredictionEventTask(ModelManager modelManager, PredictionResult result, long sampleRate, String modelName, String modelId, String errorMessage, FeatureGroup featureGroup) {
        this.modelManager = modelManager;
        this.result = result;
        this.sampleRate = sampleRate;
        this.modelName = modelName;
        this.modelId = modelId;
        this.errorMessage = errorMessage;
        this.featureGroup = featureGroup;
    }

    @Override
    public void run() {
        modelManager.log(PredictionEventSampler.EVENT_TYPE, "model_name", modelName, "model_id", modelId, "sample_rate", sampleRate,
                "prediction", result.text, "error", errorMessage,
                "experiment_id", featureGroup != null ? featureGroup.experimentId : null);
    }
}
