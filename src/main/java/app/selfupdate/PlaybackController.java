/*
 * Declares the reads and commands of a playback controller. It adds default methods that only
 * forward to the abstract ones, so an implementer supplies just the abstract methods.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.SpatialAudioFocusParams;

/**
 * Controls one video player and reports its state. The shorter read methods used by plugins are
 * spelled on top of the player's own.
 */
public interface PlaybackController {
    int getBufferedPercentage();

    int getPlaybackPosition();

    int getBitrate();

    int getBandwidthEstimate();

    PlayerOrigin getPlayerOrigin();

    PlaybackState getPlayerState();

    PlayerType getRequestedPlayerType();

    String getFormatId();

    int getDuration();

    int getVideoWidth();

    RichVideoPlayer getPlayer();

    int getVideoHeight();

    boolean isLiveRewound();

    boolean isMute();

    boolean isPlaybackActive();

    void pause(PlayReason playReason);

    void setLiveRewound(boolean rewound);

    void setSpatialAudioFocusParams(SpatialAudioFocusParams params);

    boolean isPlaying();

    long getCurrentTimeMs();

    void setPlaybackSuppressed(boolean suppressed, PlayReason playReason);

    /** Playback position in milliseconds. */
    default long getPositionMs() {
        // Widens the int position to long without any conversion of units.
        return getPlaybackPosition();
    }

    default int getCurrentPosition() {
        return getPlaybackPosition();
    }

    /** Length of the video in milliseconds. */
    default int getDurationMs() {
        return getDuration();
    }

    /**
     * Forwards to getCurrentTimeMs, not to getPlaybackPosition, so it can return a different value
     * from getPositionMs.
     */
    default long getCurrentPositionMs() {
        return getCurrentTimeMs();
    }

    default PlaybackState getPlaybackState() {
        return getPlayerState();
    }

    /** Allows or suppresses playback for the given reason. */
    default void setPlaybackEnabled(PlayReason playReason, boolean enabled) {
        // The flag is inverted here: setPlaybackEnabled(reason, true) calls
        // setPlaybackSuppressed(false, reason), and passing false suppresses playback.
        setPlaybackSuppressed(!enabled, playReason);
    }
}
