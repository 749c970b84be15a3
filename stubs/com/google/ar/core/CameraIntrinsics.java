// Stands in for ARCore's camera intrinsics (com.google.ar.core.CameraIntrinsics): focal length,
// principal point and image size in pixels; with no camera image all are zero.
package com.google.ar.core;

public class CameraIntrinsics {
    private final float[] focalLength = new float[2];
    private final float[] principalPoint = new float[2];
    private final int[] imageDimensions = new int[2];

    public void getFocalLength(float[] dest, int offset) {
        System.arraycopy(this.focalLength, 0, dest, offset, 2);
    }

    public void getPrincipalPoint(float[] dest, int offset) {
        System.arraycopy(this.principalPoint, 0, dest, offset, 2);
    }

    public void getImageDimensions(int[] dest, int offset) {
        System.arraycopy(this.imageDimensions, 0, dest, offset, 2);
    }
}
