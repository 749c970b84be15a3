/*
 * Ties one panel view to the 360 photo view it sits over, and keeps the popup and the pending-hide
 * flag alongside. Hiding goes through the static setter, which only changes the panel view's
 * visibility.
 */
package app.selfupdate;

import android.view.View;

/**
 * A panel over a 360 photo view (and the popup it may show): hidden when the photo moves, at once
 * when a hide is pending, else once it is visible.
 */
public final class PanelController {
    public final MultiPhoto360View photoView;
    public final View panelView;
    public OverlayPopup popup;
    public boolean pendingHide;

    public PanelController(MultiPhoto360View photoView, View panelView) {
        this.photoView = photoView;
        this.panelView = panelView;
    }

    public void hidePanel() {
        setPanelVisible(this, false);
    }

    /**
     * Hidden uses GONE, not INVISIBLE, so a hidden panel also gives up its layout space.
     */
    public static void setPanelVisible(PanelController controller, boolean visible) {
        controller.panelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
