package app.selfupdate;

/**
 * Logs the outcome of a model's prediction.
 */
public final class ResultEventTask implements Runnable {
    public final ModelManager modelManager;
    public final FeedbackOutcome outcome;
    public final long sampleRate;
    public final String modelName;
    public final String modelId;
    public final String errorMessage;
    public final FeatureGroup featureGroup;

    public ResultEventTask(ModelManager modelManager, FeedbackOutcome outcome, long sampleRate, String modelName, String modelId, String errorMessage, FeatureGroup featureGroup) {
        this.modelManager = modelManager;
        this.outcome = outcome;
        this.sampleRate = sampleRate;
        this.modelName = modelName;
        this.modelId = modelId;
        this.errorMessage = errorMessage;
        this.featureGroup = featureGroup;
    }

    @Override
    public void run() {
        modelManager.log(FeedbackEventSampler.EVENT_TYPE, "model_name", modelName, "model_id", modelId, "sample_rate", sampleRate,
                "outcome", outcome.name(), "error", errorMessage,
                "experiment_id", featureGroup != null ? featureGroup.experimentId : null);
    }
}
