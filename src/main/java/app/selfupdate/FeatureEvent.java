/*
 * Adds nothing to ModelEvent; the constructor passes the sample rate, manager, event type, sampled
 * flag, model name and id straight through.
 */
package app.selfupdate;

/**
 * Features were extracted for a prediction, or failed to be (with the error).
 */
public final class FeatureEvent extends ModelEvent {
    public FeatureEvent(long sampleRate, ModelManager modelManager, String eventType, boolean sampled, String modelName, String modelId) {
        super(sampleRate, modelManager, eventType, sampled, modelName, modelId);
    }
}
