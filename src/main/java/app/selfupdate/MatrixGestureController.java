/*
 * Holds a pan-zoom transform. fitTo stretches the content onto the layout rect. When clampToBounds
 * is set, applyMatrix limits the x scale, then centres content that is smaller than the view or
 * closes edge gaps in larger content, before telling the listener. onFling only reports a start
 * and a delayed end; it never moves the matrix.
 */
package app.selfupdate;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the matrix that maps content (fitted with fitTo) onto the view's layout rect (also its
 * viewport rect) and tells the matrix listener of each change; clamped to bounds, the scale stays
 * between the minimum scale and the config's maximum and the content keeps covering the view. A
 * fling tells the listener it starts, and after its duration that it ended, then runs what comes
 * after it.
 */
public abstract class MatrixGestureController implements PanZoomController {
    private final TouchConfig config;
    public final Matrix matrix = new Matrix();
    public final RectF layoutRect = new RectF();
    /**
     * This is the same RectF object as layoutRect, so a change to one is a change to the other.
     */
    public final RectF viewportRect = layoutRect;
    private final RectF contentRect = new RectF();
    private final RectF mapped = new RectF();
    private final float[] values = new float[9];
    public boolean clampToBounds;
    public MatrixListener matrixListener;

    protected MatrixGestureController(TouchConfig config) {
        this.config = config;
    }

    @Override
    public Matrix getTransform() {
        return matrix;
    }

    /** The smallest zoom allowed. */
    public float getMinScale() {
        return 1.0f;
    }

    /** Maps the content rect onto the layout rect, then applies the matrix. */
    public final void fitTo(RectF content) {
        contentRect.set(content);
        // FILL scales each axis on its own, so content of another aspect ratio is stretched to
        // cover the layout rect exactly.
        matrix.setRectToRect(contentRect, layoutRect, Matrix.ScaleToFit.FILL);
        applyMatrix(this);
    }

    /** Keeps the matrix within bounds if asked, then tells the listener. */
    public static void applyMatrix(MatrixGestureController controller) {
        // An empty content rect skips clamping, but the listener is still told.
        if (controller.clampToBounds && !controller.contentRect.isEmpty()) {
            controller.matrix.getValues(controller.values);
            float scale = controller.values[Matrix.MSCALE_X];
            // Only the x scale is read; with min 1 and max 4, a scale of 6 becomes 4 and a scale
            // of 0.5 becomes 1.
            float limited = Math.max(controller.getMinScale(), Math.min(controller.config.maxScale, scale));
            // A zero scale is left alone, as the factor limited / scale would be infinite; the
            // correction scales about the view centre.
            if (limited != scale && scale != 0) {
                controller.matrix.postScale(limited / scale, limited / scale, controller.layoutRect.centerX(), controller.layoutRect.centerY());
            }
            controller.matrix.mapRect(controller.mapped, controller.contentRect);
            RectF view = controller.layoutRect;
            RectF shown = controller.mapped;
            // Narrower content is centred; wider content is pulled to close a gap, e.g. a shown
            // left of 10 against a view left of 0 gives dx -10.
            float dx = shown.width() <= view.width() ? view.centerX() - shown.centerX()
                    : shown.left > view.left ? view.left - shown.left : shown.right < view.right ? view.right - shown.right : 0;
            float dy = shown.height() <= view.height() ? view.centerY() - shown.centerY()
                    : shown.top > view.top ? view.top - shown.top : shown.bottom < view.bottom ? view.bottom - shown.bottom : 0;
            controller.matrix.postTranslate(dx, dy);
        }
        if (controller.matrixListener != null) {
            controller.matrixListener.onMatrixUpdate(controller.matrix);
        }
    }

    /**
     * A fling with the given velocity at offset: the listener hears it start, and after its
     * duration that it ended; then afterDecelerate runs.
     */
    public void onFling(float velX, PointF offset, PointF velocity, int pointerId, long flingDurationMs, Runnable afterDecelerate) {
        if (matrixListener != null) {
            matrixListener.onMatrixStart(matrix);
        }
        // The end runs on the main thread after flingDurationMs, whatever happens meanwhile; the
        // velocities, offset and pointer id do not change it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (matrixListener != null) {
                matrixListener.onMatrixEnd(matrix);
            }
            if (afterDecelerate != null) {
                afterDecelerate.run();
            }
        }, flingDurationMs);
    }
}
