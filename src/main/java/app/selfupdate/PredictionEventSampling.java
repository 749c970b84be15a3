/*
 * Adds no state of its own. The constructor hands its four arguments to EventSampling in the same
 * order.
 */
package app.selfupdate;

/**
 * The sampling of one prediction event.
 */
public final class PredictionEventSampling extends EventSampling {
    public PredictionEventSampling(String eventType, ModelManager modelManager, long sampleRate, boolean sampled) {
        super(eventType, modelManager, sampleRate, sampled);
    }
}
