package app.selfupdate;

/**
 * Which player has the user's focus: the active player of the coordinator last registered, and
 * whether several players may play at once (the shipped "video_allow_multiple_players" flag).
 */
public final class VideoAnalyticsCoordinator {
    private AudioFocusCoordinator coordinator;

    public synchronized void register(AudioFocusCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    public synchronized RichVideoPlayerView getFocusedPlayer() {
        return this.coordinator == null ? null : this.coordinator.mActivePlayerRef.get();
    }

    public boolean hasFocusedPlayer() {
        return getFocusedPlayer() != null;
    }

    public boolean allowsMultiplePlayers() {
        return AppConfigStore.getInstance().isEnabledFlag("video_allow_multiple_players");
    }
}
