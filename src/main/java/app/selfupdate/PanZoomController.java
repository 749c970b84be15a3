package app.selfupdate;

import android.graphics.Matrix;

/**
 * Pans and zooms a flat view over its content with a transform matrix.
 */
public interface PanZoomController {
    /** The current transform from content to view. */
    Matrix getTransform();
}
