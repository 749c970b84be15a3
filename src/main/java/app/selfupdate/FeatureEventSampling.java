/*
 * Passes the event type, manager, sample rate and sampled flag unchanged to EventSampling and adds
 * nothing.
 */
package app.selfupdate;

/**
 * The sampling of one feature event.
 */
public final class FeatureEventSampling extends EventSampling {
    public FeatureEventSampling(String eventType, ModelManager modelManager, long sampleRate, boolean sampled) {
        super(eventType, modelManager, sampleRate, sampled);
    }
}
