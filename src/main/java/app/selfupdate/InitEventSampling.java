/*
 * Sampling result for init events, passing all of its values unchanged to EventSampling.
 */
package app.selfupdate;

/**
 * The sampling of one init event.
 */
public final class InitEventSampling extends EventSampling {
    public InitEventSampling(String eventType, ModelManager modelManager, long sampleRate, boolean sampled) {
        super(eventType, modelManager, sampleRate, sampled);
    }
}
