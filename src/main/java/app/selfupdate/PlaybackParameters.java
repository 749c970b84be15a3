package app.selfupdate;

/**
 * How fast a player plays, as it tells a {@link PlayerEventListener} when that changes.
 */
public interface PlaybackParameters {
}
