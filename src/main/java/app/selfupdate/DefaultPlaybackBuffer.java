/*
 * Keeps the player's last reported buffered and target durations under one lock, so isBufferFilled
 * always compares a pair from the same update.
 */
package app.selfupdate;

/**
 * A playback's buffer as ABR sees it: how much media is buffered ahead of the play position and
 * how much the buffer aims for, as the player reports them. It is filled once a target is known
 * and reached.
 */
public final class DefaultPlaybackBuffer implements PlaybackBuffer {
    private long bufferedMs;
    private long targetMs;

    public synchronized void update(long bufferedMs, long targetMs) {
        this.bufferedMs = bufferedMs;
        this.targetMs = targetMs;
    }

    @Override
    public synchronized boolean isBufferFilled() {
        // Before any update both values are 0, so this is false.
        return targetMs > 0 && bufferedMs >= targetMs;
    }
}
