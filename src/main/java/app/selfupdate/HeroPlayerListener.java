/*
 * Callback interface with two events: a state change with its flags, and an error with its source.
 */
package app.selfupdate;

/**
 * Told by a {@link HeroPlayerContext} of its player's state changes and errors.
 */
public interface HeroPlayerListener {
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onError(ErrorSource errorSource, PlaybackException exception);
}
