package app.selfupdate;

/**
 * Is told of one playback's progress.
 */
public interface PlaybackCallback {
}
