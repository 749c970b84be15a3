/*
 * ModelEventTask whose run logs one event carrying the outcome's enum name under the key
 * "outcome".
 */
package app.selfupdate;

/**
 * Logs the outcome of a model's prediction.
 */
public final class ResultEventTask extends ModelEventTask {
    public final FeedbackOutcome outcome;

    public ResultEventTask(ModelManager modelManager, FeedbackOutcome outcome, long sampleRate, String modelName, String modelId, String errorMessage, FeatureGroup featureGroup) {
        super(modelManager, sampleRate, modelName, modelId, errorMessage, featureGroup);
        this.outcome = outcome;
    }

    @Override
    public void run() {
        // outcome must not be null, because name() is called on it; the logged value is the
        // constant's declared name.
        log(FeedbackEventSampler.EVENT_TYPE, "outcome", outcome.name());
    }
}
