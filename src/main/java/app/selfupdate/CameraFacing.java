/*
 * Two-value enum naming either the back or the front camera.
 */
package app.selfupdate;

/** Which camera a signal reads. */
public enum CameraFacing {
    BACK,
    FRONT
}
