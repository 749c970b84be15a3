package app.selfupdate;

/**
 * Posted to a video player's subscribers when playback starts.
 */
public final class PlaybackStartEvent implements Event {
}
