/*
 * Mutable pipeline state shared with the camera logger; the running flag is exposed read-only
 * through the reader interface.
 */
package app.selfupdate;

/**
 * The camera media pipeline's state as the camera logger follows it: whether it runs, and while
 * stats are enabled its black-screen and aspect-ratio counts, reset at each start or resume.
 */
public final class MediaPipelineState implements MediaPipelineStateReader {
    public boolean statsEnabled;
    /**
     * Volatile so that a change made on one thread is seen by readers on another.
     */
    public volatile boolean pipelineRunning;
    public BlackScreenStats blackScreenStats;
    public AspectRatioStats aspectRatioStats;

    public void reset() {
        // Either stats holder may be absent; reset skips a missing one.
        if (blackScreenStats != null) {
            blackScreenStats.blackScreenCount = 0;
        }
        if (aspectRatioStats != null) {
            aspectRatioStats.mismatchFrameCount = 0;
        }
    }

    @Override
    public boolean isPipelineRunning() {
        return pipelineRunning;
    }
}
