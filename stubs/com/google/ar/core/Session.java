// Stands in for ARCore's session (com.google.ar.core.Session), which no registry here serves: no
// camera feeds it, so each update gives a frame with no new image (timestamp 0) from a camera that
// is not tracking, with an empty point cloud.
package com.google.ar.core;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class Session {

    public Frame update() throws com.google.ar.core.exceptions.CameraNotAvailableException {
        return new Frame(0L, new Camera(TrackingState.STOPPED, TrackingFailureReason.CAMERA_UNAVAILABLE),
                new PointCloud(FloatBuffer.allocate(0), IntBuffer.allocate(0)));
    }
}
