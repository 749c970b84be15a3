package app.selfupdate;

/**
 * Called for each rendered frame with the time it took, in milliseconds.
 */
public interface FrameRenderedListener {
    void onFrameRendered(int frameTimeMs);
}
