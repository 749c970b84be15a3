/*
 * Declares one callback that takes four values for each played frame; FrameStats keeps a set of
 * these listeners.
 */
package app.selfupdate;

/**
 * Told of each animation frame played: its progress, the milliseconds since the previous one, how
 * many frames were skipped and how many were computed in between.
 */
public interface FrameListener {
    void onFrameRendered(float fraction, int elapsedMs, int skippedFrames, int pendingFrames);
}
