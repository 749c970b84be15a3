/*
 * Lets code check the running flag without access to the mutable state.
 */
package app.selfupdate;

/**
 * Read-only view of the camera media pipeline's state: whether it runs.
 */
public interface MediaPipelineStateReader {
    boolean isPipelineRunning();
}
