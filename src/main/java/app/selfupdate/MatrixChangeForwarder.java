/*
 * Bridges the touch controller's matrix callbacks to a PhotoViewportController: each in-progress
 * update goes to every registered viewport listener, while start and end are ignored.
 */
package app.selfupdate;

import android.graphics.Matrix;

import java.util.List;

public final class MatrixChangeForwarder implements MatrixListener {
    public final PhotoViewportController owner;

    public MatrixChangeForwarder(PhotoViewportController photoViewportController) {
        this.owner = photoViewportController;
    }

    @Override
    public final void onMatrixStart(Matrix matrix) {
    }

    @Override
    public final void onMatrixUpdate(Matrix matrix) {
        // The owner's list is copy-on-write, so a listener may unregister during this loop.
        for (ViewportListener viewportListener : (List<ViewportListener>) this.owner.viewportListeners) {
            viewportListener.onMatrixChanged(matrix);
        }
    }

    @Override
    public final void onMatrixEnd(Matrix matrix) {
    }
}
