/*
 * A model event that also carries a mutable result, set after construction. All other values go to
 * ModelEvent.
 */
package app.selfupdate;

/**
 * A prediction a model made.
 */
public final class PredictionEvent extends ModelEvent {
    public PredictionResult result;

    public PredictionEvent(long sampleRate, ModelManager modelManager, String eventType, boolean sampled, String modelName, String modelId) {
        super(sampleRate, modelManager, eventType, sampled, modelName, modelId);
    }
}
