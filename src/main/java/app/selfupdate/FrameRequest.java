/*
 * Pairs a camera frame with a render mode; both are stored as given, and nothing here checks the
 * mode's range.
 */
package app.selfupdate;

/**
 * One frame for the AR engine to render: the camera frame and the render mode (1 to 3; any other
 * value renders in the engine's default mode).
 */
public final class FrameRequest {
    public final CameraFrame frame;
    public final int mode;

    public FrameRequest(CameraFrame frame, int mode) {
        this.frame = frame;
        this.mode = mode;
    }
}
