/*
 * MatrixGestureController passes its own Matrix instance, not a copy, at the start, on each change
 * and at the end.
 */
package app.selfupdate;

import android.graphics.Matrix;

/**
 * Hears a gesture's transform matrix as the gesture starts, changes and ends.
 */
public interface MatrixListener {
    void onMatrixStart(Matrix matrix);

    void onMatrixUpdate(Matrix matrix);

    void onMatrixEnd(Matrix matrix);
}
