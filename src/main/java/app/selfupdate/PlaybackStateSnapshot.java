package app.selfupdate;

/**
 * The player's state at the moment an event is logged: whether it plays, and its position.
 */
public final class PlaybackStateSnapshot {
    private final boolean playing;
    public final int positionMs;

    public PlaybackStateSnapshot(boolean playing, int positionMs) {
        this.playing = playing;
        this.positionMs = positionMs;
    }

    public boolean isPlaying() {
        return playing;
    }
}
