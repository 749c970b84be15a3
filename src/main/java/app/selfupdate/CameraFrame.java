/*
 * Immutable frame tag whose mOrder is the frame's position among the camera's buffers.
 */
package app.selfupdate;

/**
 * A camera frame handed to the AR engine, by its place in the order of the camera's frame buffers.
 */
public final class CameraFrame {
    public final int mOrder;

    public CameraFrame(int order) {
        this.mOrder = order;
    }
}
