/*
 * Declares the one callback that receives the camera's new view angles.
 */
package app.selfupdate;

/**
 * Told of the view angles of a 360 view's camera each time they change.
 */
public interface FrameUpdateListener {
    void onFrameUpdate(ViewAngles angles);
}
