/*
 * Task that keeps the prediction result and passes the rest of its arguments to ModelEventTask.
 */
package app.selfupdate;

/**
 * Logs a prediction a model made.
 */
public final class PredictionEventTask extends ModelEventTask {
    public final PredictionResult result;

    public PredictionEventTask(ModelManager modelManager, PredictionResult result, long sampleRate, String modelName, String modelId, String errorMessage, FeatureGroup featureGroup) {
        super(modelManager, sampleRate, modelName, modelId, errorMessage, featureGroup);
        this.result = result;
    }

    @Override
    public void run() {
        // Logs under the shared prediction event type, with the result text as the "prediction"
        // field. result must not be null, but its text may be.
        log(PredictionEventSampler.EVENT_TYPE, "prediction", result.text);
    }
}
