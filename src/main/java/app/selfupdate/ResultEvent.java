/*
 * ModelEvent that adds one outcome field, which stays null until the caller sets it after
 * construction.
 */
package app.selfupdate;

/**
 * The outcome a prediction turned out to have.
 */
public final class ResultEvent extends ModelEvent {
    public FeedbackOutcome outcome;

    public ResultEvent(long sampleRate, ModelManager modelManager, String eventType, boolean sampled, String modelName, String modelId) {
        super(sampleRate, modelManager, eventType, sampled, modelName, modelId);
    }
}
