/*
 * Immutable value holder: both positions are fixed at construction and kept as int milliseconds,
 * unlike the long positions of stall events.
 */
package app.selfupdate;

/**
 * Where playback starts, in milliseconds, and the position it was at before (-1 when not known).
 */
public class StartPositionParams {
    public final int startPositionMs;
    public final int lastPositionMs;

    public StartPositionParams(int startPositionMs, int lastPositionMs) {
        this.startPositionMs = startPositionMs;
        this.lastPositionMs = lastPositionMs;
    }
}
