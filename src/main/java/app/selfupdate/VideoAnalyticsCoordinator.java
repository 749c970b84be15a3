/*
 * Holds the last registered AudioFocusCoordinator under the instance lock; getFocusedPlayer reads
 * that coordinator's active player reference on every call, so no player is cached here.
 * allowsMultiplePlayers is not synchronized and reads the flag from the config store each time.
 */
package app.selfupdate;

/**
 * Which player has the user's focus: the active player of the coordinator last registered while
 * its playback is active, and whether several players may play at once (the shipped
 * "video_allow_multiple_players" flag).
 */
public final class VideoAnalyticsCoordinator {
    private AudioFocusCoordinator coordinator;

    public synchronized void register(AudioFocusCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    public synchronized RichVideoPlayerView getFocusedPlayer() {
        RichVideoPlayerView active = this.coordinator == null ? null : this.coordinator.mActivePlayerRef.get();
        // Null when nothing is registered, the reference holds no player, or that player's
        // controller reports no active playback.
        return active != null && active.mPlaybackController.isPlaybackActive() ? active : null;
    }

    public boolean hasFocusedPlayer() {
        return getFocusedPlayer() != null;
    }

    public boolean allowsMultiplePlayers() {
        return AppConfigStore.getInstance().isEnabledFlag("video_allow_multiple_players");
    }
}
