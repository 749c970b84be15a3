/*
 * Passes every sampling field to EventSampling unchanged and adds no behaviour.
 */
package app.selfupdate;

/**
 * The sampling of one feedback event.
 */
public final class FeedbackEventSampling extends EventSampling {
    public FeedbackEventSampling(String eventType, ModelManager modelManager, long sampleRate, boolean sampled) {
        super(eventType, modelManager, sampleRate, sampled);
    }
}
