/*
 * Immutable task: its fields are fixed at construction, and run makes one log call, so it can be
 * queued on any executor.
 */
package app.selfupdate;

/**
 * Logs the prediction made in a context, so it can be joined with the features logged for it.
 */
public final class PredictionLogTask implements Runnable {
    public final ModelManager modelManager;
    public final String modelName;
    public final String contextId;
    public final Double prediction;

    public PredictionLogTask(ModelManager modelManager, String modelName, String contextId, Double prediction) {
        this.modelManager = modelManager;
        this.modelName = modelName;
        this.contextId = contextId;
        this.prediction = prediction;
    }

    @Override
    public void run() {
        // After the event name, the arguments alternate between key and value, e.g. "model_name"
        // then modelName. prediction is passed boxed and may be null.
        modelManager.log("mlkit_prediction_for_logging", "model_name", modelName, "context_id", contextId, "prediction", prediction);
    }
}
