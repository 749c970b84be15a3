// Stands in for ARCore's point cloud (com.google.ar.core.PointCloud): the points (x, y, z,
// confidence) and their ids of one frame; closing it releases them.
package com.google.ar.core;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class PointCloud implements AutoCloseable {
    private FloatBuffer points;
    private IntBuffer ids;

    PointCloud(FloatBuffer points, IntBuffer ids) {
        this.points = points;
        this.ids = ids;
    }

    public FloatBuffer getPoints() {
        return this.points;
    }

    public IntBuffer getIds() {
        return this.ids;
    }

    @Override
    public void close() {
        this.points = FloatBuffer.allocate(0);
        this.ids = IntBuffer.allocate(0);
    }
}
