/*
 * Keeps a 2D gesture matrix in step with the spherical renderer and fans viewport events out to
 * listeners. Layout bounds and photo state may arrive in either order; the layout is fitted onto
 * the SphericalTouchController once both exist. On each rendered frame the view's yaw, pitch and
 * field of view are projected to screen offsets, and the change since the previous frame becomes a
 * translate-and-scale of the controller's matrix that every viewport listener hears about. Matrix
 * changes from the touch controller itself arrive through MatrixChangeForwarder.
 */
package app.selfupdate;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.facebook.spherical.photo.model.SphericalPhotoParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final public class PhotoViewportController implements FrameUpdateListener {
    /**
     * Offsets of the projected direction for this and the previous frame, where -1 to 1 spans the
     * view; lastZoom is the previous frame's fov.
     */
    public final OffsetVector currentPan = new OffsetVector();
    public float lastZoom;
    public final OffsetVector lastPan = new OffsetVector();
    /**
     * True when a layout arrived before any photo state, so setPhotoState must apply pendingRect.
     */
    private boolean needsLayout;
    private final RectF pendingRect = new RectF();
    private final Matrix tempMatrix = new Matrix();
    /**
     * Copy-on-write, so listeners can add or remove themselves during a dispatch loop.
     */
    public final List viewportListeners = new CopyOnWriteArrayList();
    public final SphericalTouchController gestureController = new SphericalTouchController();
    private final RectF viewRect = new RectF();

    public PhotoViewportController() {
        this.gestureController.matrixListener = new MatrixChangeForwarder(this);
        this.gestureController.clampToBounds = true;
    }

    public final void setPhotoState(SphericalPhotoParams params, PhotoState panState, ViewportAnimator panZoomAnimator) {
        this.gestureController.photoParams = params;
        this.gestureController.photoState = panState;
        this.gestureController.animator = panZoomAnimator;
        // An earlier layout is applied now that the controller has state to fit.
        if (this.needsLayout) {
            this.gestureController.layoutRect.set(this.viewRect);
            this.gestureController.fitTo(this.pendingRect);
        }
    }

    public final void notifyCancel() {
        for (ViewportListener viewportListener : (List<ViewportListener>) this.viewportListeners) {
            viewportListener.onCancel();
        }
    }

    public final void dispatchTap(MotionEvent event) {
        PointF pointF = new PointF(event.getX(), event.getY());
        // Normalised by the last laid-out size: a tap at (250, 400) in a 1000x800 view gives
        // (0.25, 0.5); listeners get both points.
        PointF normalized = new PointF(pointF.x / this.viewRect.width(), pointF.y / this.viewRect.height());
        for (ViewportListener viewportListener : (List<ViewportListener>) this.viewportListeners) {
            viewportListener.onTouch(pointF, normalized);
        }
    }

    public final void onLayoutChanged(boolean changed, int left, int top, int right, int bottom) {
        // Unchanged layouts are ignored; with photo state present the layout is applied at once,
        // otherwise stored for setPhotoState.
        if (changed) {
            this.viewRect.set((float) left, (float) top, (float) right, (float) bottom);
            this.pendingRect.set((float) left, (float) top, (float) right, (float) bottom);
            if (this.gestureController.photoState != null) {
                this.gestureController.layoutRect.set(this.viewRect);
                this.gestureController.fitTo(this.pendingRect);
                this.needsLayout = false;
                return;
            }
            this.needsLayout = true;
        }
    }

    @Override
    public final void onFrameUpdate(ViewAngles angles) {
        float yaw = angles.yaw;
        float pitch = angles.pitch;
        float fov = angles.fov;
        float aspectRatio = this.viewRect.width() / this.viewRect.height();
        // Projects the fixed direction yaw 0, pitch 0 into currentPan for this frame's yaw, pitch,
        // fov and aspect ratio.
        SphericalMath.projectToOffset(0.0f, 0.0f, yaw, pitch, fov, aspectRatio, this.currentPan);
        // Each offset unit is half the view's size, so a change of 0.1 in a 1000-pixel-wide view
        // moves 50 pixels. Scale is previous fov over current: going from 70 to 35 doubles the
        // zoom.
        float translationX = (this.currentPan.offsetX - this.lastPan.offsetX) / 2.0f * this.viewRect.width();
        float translationY = (this.currentPan.offsetY - this.lastPan.offsetY) / 2.0f * this.viewRect.height();
        float scale = this.lastZoom / angles.fov;
        // Frames with no pan or zoom change leave the matrix alone and notify no one.
        if (!(translationX == 0.0f && translationY == 0.0f && scale == 1.0f)) {
            // The pivot is the projected point in pixels; translating by the delta minus the
            // pivot, scaling, then translating back scales about that point after the pan.
            float pivotX = ((1.0f + this.currentPan.offsetX) / 2.0f) * this.viewRect.width();
            float pivotY = ((1.0f + this.currentPan.offsetY) / 2.0f) * this.viewRect.height();
            this.tempMatrix.set(this.gestureController.matrix);
            this.tempMatrix.postTranslate(translationX - pivotX, translationY - pivotY);
            this.tempMatrix.postScale(scale, scale);
            this.tempMatrix.postTranslate(pivotX, pivotY);
            this.gestureController.matrix.set(this.tempMatrix);
            MatrixGestureController.applyMatrix(this.gestureController);
            for (ViewportListener viewportListener : (List<ViewportListener>) this.viewportListeners) {
                viewportListener.onMatrixChanged(this.gestureController.matrix);
            }
        }
        // Stored on every frame, changed or not, so the next frame compares against this one.
        this.lastPan.offsetX = this.currentPan.offsetX;
        this.lastPan.offsetY = this.currentPan.offsetY;
        this.lastZoom = angles.fov;
    }
}
