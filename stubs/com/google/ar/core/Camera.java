// Stands in for ARCore's camera (com.google.ar.core.Camera): its tracking state and reason, and the
// pose and intrinsics of a camera that has not been placed (identity pose, no image).
package com.google.ar.core;

public class Camera {
    private final TrackingState trackingState;
    private final TrackingFailureReason trackingFailureReason;
    private final Pose pose = new Pose();
    private final CameraIntrinsics imageIntrinsics = new CameraIntrinsics();

    Camera(TrackingState trackingState, TrackingFailureReason trackingFailureReason) {
        this.trackingState = trackingState;
        this.trackingFailureReason = trackingFailureReason;
    }

    public TrackingState getTrackingState() {
        return this.trackingState;
    }

    public TrackingFailureReason getTrackingFailureReason() {
        return this.trackingFailureReason;
    }

    public Pose getPose() {
        return this.pose;
    }

    public CameraIntrinsics getImageIntrinsics() {
        return this.imageIntrinsics;
    }
}
