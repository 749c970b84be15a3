/*
 * Base class for viewport listeners: its callbacks do nothing unless overridden, except
 * onMatrixChanged, which acts only for PanelHost instances. PhotoViewportController,
 * MatrixChangeForwarder, ModeHandler, TapGestureListener and MultiPhoto360View call these methods
 * as the viewport pans, zooms, is tapped or changes mode.
 */
package app.selfupdate;

import android.graphics.Matrix;
import android.graphics.PointF;

public class ViewportListener {
    public void onBegin() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onCancel() {
    }

    /**
     * Both control methods act only on ControlsOwner instances, switching zoom and pan controls on
     * or off together.
     */
    public final void enableControls() {
        if (!(this instanceof ControlsOwner)) {
            return;
        }
        ControlsHolder controls = ((ControlsOwner) this).controls;
        controls.zoomControl.setEnabled(true);
        controls.panControl.setEnabled(true);
    }

    public final void disableControls() {
        if (!(this instanceof ControlsOwner)) {
            return;
        }
        ControlsHolder controls = ((ControlsOwner) this).controls;
        controls.zoomControl.setEnabled(false);
        controls.panControl.setEnabled(false);
    }

    public void onMatrixChanged(Matrix matrix) {
        if (this instanceof PanelHost) {
            PanelHost panelHost = (PanelHost) this;
            // If clamping is off on the panel's pan-zoom controller or no hide is pending, a
            // visible panel (0 is View.VISIBLE) is hidden through hidePanel; otherwise the pending
            // flag is cleared and the panel made invisible through setPanelVisible.
            if (!((MatrixGestureController) panelHost.panel.photoView.getPanZoomController()).clampToBounds || !panelHost.panel.pendingHide) {
                if (panelHost.panel.panelView.getVisibility() == 0) {
                    panelHost.panel.hidePanel();
                }
            } else {
                PanelController panelController = panelHost.panel;
                panelController.pendingHide = false;
                PanelController.setPanelVisible(panelController, false);
            }
            if (panelHost.panel.popup != null && panelHost.panel.popup.isShowing() && panelHost.panel.popup.overlay.isPresent()) {
                PopupOverlayView overlayView = (PopupOverlayView) panelHost.panel.popup.overlay.get();
                // The overlay keeps a reference to the passed matrix rather than a copy, and
                // invalidate makes it redraw with it.
                overlayView.matrix = matrix;
                overlayView.invalidate();
            }
        }
    }

    public void onFlingStart(PointF offset, PointF velocity) {
    }

    public void onDrag(PointF offset, PointF velocity) {
    }

    public void onTouch(PointF point, PointF pointSelection) {
    }
}
