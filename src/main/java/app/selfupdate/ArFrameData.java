/*
 * A plain mutable holder with public fields and no validation. Tracking state and failure are
 * stored as ordinals, so readers map them back by position.
 */
package app.selfupdate;

/**
 * One AR frame: the camera pose as a 4x4 matrix, the intrinsics (focal length, principal point),
 * the point cloud's values and ids, the image size, and the tracking state and failure reason by
 * ordinal.
 */
public final class ArFrameData {
    public float[] poseMatrix;
    public float[] intrinsics;
    public float[] pointValues;
    public int[] pointIds;
    public int[] imageDimensions;
    public int trackingStateOrdinal;
    public int trackingFailureOrdinal;
}
