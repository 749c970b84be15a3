/*
 * An immutable message that holds only the trigger; whichever player handles it on the bus does
 * the pausing.
 */
package app.selfupdate;

/** Asks the player on whose bus it is posted to pause, for the trigger given. */
public final class RequestPausingEvent {
    public final PlayReason triggerType;

    public RequestPausingEvent(PlayReason triggerType) {
        this.triggerType = triggerType;
    }
}
