package app.selfupdate;

/**
 * Called for each rendered frame with its progress, frame number and texture identifiers.
 */
public interface FrameRenderedListener {
    void onFrameRendered(float progress, int frameNumber, int textureId, int textureUnit);
}
