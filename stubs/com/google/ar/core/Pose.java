// Stands in for ARCore's pose (com.google.ar.core.Pose): a translation and a rotation quaternion,
// written out as a column-major 4x4 matrix. The stand-in camera's pose is the identity.
package com.google.ar.core;

public class Pose {
    private final float[] translation = new float[3];
    private final float[] rotation = {0f, 0f, 0f, 1f};

    public void toMatrix(float[] dest, int offset) {
        float x = rotation[0], y = rotation[1], z = rotation[2], w = rotation[3];
        dest[offset] = 1f - 2f * (y * y + z * z);
        dest[offset + 1] = 2f * (x * y + z * w);
        dest[offset + 2] = 2f * (x * z - y * w);
        dest[offset + 3] = 0f;
        dest[offset + 4] = 2f * (x * y - z * w);
        dest[offset + 5] = 1f - 2f * (x * x + z * z);
        dest[offset + 6] = 2f * (y * z + x * w);
        dest[offset + 7] = 0f;
        dest[offset + 8] = 2f * (x * z + y * w);
        dest[offset + 9] = 2f * (y * z - x * w);
        dest[offset + 10] = 1f - 2f * (x * x + y * y);
        dest[offset + 11] = 0f;
        dest[offset + 12] = translation[0];
        dest[offset + 13] = translation[1];
        dest[offset + 14] = translation[2];
        dest[offset + 15] = 1f;
    }
}
