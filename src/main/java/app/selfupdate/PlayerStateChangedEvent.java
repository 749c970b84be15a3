/*
 * Immutable event for a playback state change. The two-argument constructor passes a null reason,
 * so readers must handle a null reason.
 */
package app.selfupdate;

/** A player's video moved to a new playback state, and why (null when not said). */
public final class PlayerStateChangedEvent extends BaseEvent {
    public final String videoId;
    public final PlaybackState state;
    public final PlayReason reason;

    public PlayerStateChangedEvent(String videoId, PlaybackState state, PlayReason reason) {
        this.videoId = videoId;
        this.state = state;
        this.reason = reason;
    }

    public PlayerStateChangedEvent(String videoId, PlaybackState state) {
        this(videoId, state, null);
    }
}
