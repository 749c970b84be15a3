/*
 * Receives play requests with their trigger and position, and pause requests with their trigger,
 * whenever shouldIntercept returns true.
 */
package app.selfupdate;

/**
 * A plugin that can hold a player's play and pause requests back: while {@link #shouldIntercept}
 * says so, the requests are handed to it instead of the player.
 */
public interface PlaybackInterceptor {
    boolean shouldIntercept();

    void onPlayIntercepted(PlayReason triggerType, int position);

    void onPauseIntercepted(PlayReason triggerType);
}
