/*
 * Wraps one CameraConfig reference, fixed at construction, so it can be handed to a logger.
 */
package app.selfupdate;

/**
 * Holds the camera's settings a logger is built with.
 */
public final class CameraConfigHolder {
    public final CameraConfig config;

    public CameraConfigHolder(CameraConfig config) {
        this.config = config;
    }
}
