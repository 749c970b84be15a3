// Stands in for ARCore's frame (com.google.ar.core.Frame): one update's image time, camera and
// point cloud, as the stand-in session gives them.
package com.google.ar.core;

public class Frame {
    private final long timestamp;
    private final Camera camera;
    private final PointCloud pointCloud;

    Frame(long timestamp, Camera camera, PointCloud pointCloud) {
        this.timestamp = timestamp;
        this.camera = camera;
        this.pointCloud = pointCloud;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public Camera getCamera() {
        return this.camera;
    }

    public PointCloud acquirePointCloud() {
        return this.pointCloud;
    }
}
