/*
 * Wraps one frame listener so it can be handed around as a value; the listener is fixed at
 * construction and is never checked for null.
 */
package app.selfupdate;

/**
 * Where a frame scheduler delivers each frame: its timestamp and the index of its texture.
 */
public final class FrameConsumer {
    public interface OnFrameListener {
        void onFrame(long timestampNs, int textureIndex);
    }

    public final OnFrameListener frameConsumer;

    public FrameConsumer(OnFrameListener frameConsumer) {
        this.frameConsumer = frameConsumer;
    }
}
