/*
 * Immutable record of one sampling decision for an event type, with the model manager it was made
 * under.
 */
package app.selfupdate;

/**
 * Whether one event of a kind is logged: its rate (one in sampleRate) and the draw.
 */
public class EventSampling {
    public final String eventType;
    public final ModelManager modelManager;
    public final long sampleRate;
    /**
     * The outcome of the draw for this event; sampleRate only states the rate.
     */
    public final boolean sampled;

    public EventSampling(String eventType, ModelManager modelManager, long sampleRate, boolean sampled) {
        this.eventType = eventType;
        this.modelManager = modelManager;
        this.sampleRate = sampleRate;
        this.sampled = sampled;
    }
}
