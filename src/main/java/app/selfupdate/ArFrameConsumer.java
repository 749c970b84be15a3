/*
 * One ArFrameData object is reused for every frame, so a listener that keeps the reference after
 * dispatch sees later frames' values.
 */
package app.selfupdate;

/** Takes each AR frame's data: it is written into {@link #frameData} and handed to the listener. */
public final class ArFrameConsumer {
    public final ArFrameData frameData = new ArFrameData();
    public final FrameListener frameListener;

    public ArFrameConsumer(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    /** Gets the frame data after each update that had a new image. */
    public interface FrameListener {
        void dispatch(ArFrameData frameData);
    }
}
