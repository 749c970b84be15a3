/*
 * Static helpers for texture coordinate matrices; the one helper mirrors the v axis of the given
 * matrix in place.
 */
package app.selfupdate;

import android.opengl.Matrix;

/**
 * Texture coordinate transforms.
 */
public final class TransformUtils {

    private TransformUtils() {
    }

    /** Flips texture coordinates top to bottom: v becomes 1 - v. */
    public static void flipVertically(float[] matrix) {
        // Translating and then scaling maps v to 1 - v; in the other order, v would become -(v +
        // 1).
        Matrix.translateM(matrix, 0, 0f, 1f, 0f);
        Matrix.scaleM(matrix, 0, 1f, -1f, 1f);
    }
}
