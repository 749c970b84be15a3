package app.selfupdate;

/**
 * A playback notification an EventListener2 receives.
 */
public interface PlaybackEvent {
}
