/*
 * addInt returns an EventLogger, so further values chain onto that logger rather than onto this
 * event.
 */
package app.selfupdate;

/**
 * A structured event that is written only when sampled, as the fresh feed's gap logging fills
 * and sends it.
 */
public interface SampledEvent {
    boolean isSampled();

    EventLogger addInt(String key, int value);

    /** Writes the event. */
    void emit();
}
