/*
 * An immutable pause event that carries its event code and the reason playback paused.
 */
package app.selfupdate;

/**
 * Posted when playback pauses; reason says why.
 */
public final class PauseEvent implements VideoPlayerEvent {
    private final int eventCode;
    public final PlayReason reason;

    public PauseEvent(int eventCode, PlayReason reason) {
        this.eventCode = eventCode;
        this.reason = reason;
    }

    @Override
    public final int getEventCode() {
        return eventCode;
    }
}
