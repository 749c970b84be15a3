/*
 * Receives the seconds played, the sponsored flag, and the player origin and player names.
 */
package app.selfupdate;

/** Told how long a video played once it pauses or completes, when it is enabled. */
public interface PlayTimeListener {
    boolean isEnabled();

    void onVideoPlayed(double playedSeconds, boolean sponsored, String playerOrigin, String player);
}
