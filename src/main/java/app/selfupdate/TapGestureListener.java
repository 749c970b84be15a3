/*
 * Handles taps on a MultiPhoto360View. Down events are always claimed. A confirmed single tap acts
 * only when AccessibilityUtil.isEnabled holds for the view's interaction state, and then by mode
 * value: 0 sends onShow and runs exitFullscreen, 1 cancels listeners and runs enterFullscreen, and
 * 2 passes the tap to the viewport controller for normalisation.
 */
package app.selfupdate;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final MultiPhoto360View view;

    public TapGestureListener(MultiPhoto360View panel360View) {
        this.view = panel360View;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // Returning false when this check fails leaves the tap unhandled; other mode values
        // consume it with no effect.
        if (AccessibilityUtil.isEnabled(this.view.interactionState)) {
            switch (this.view.mode) {
                case 0:
                    for (ViewportListener viewportListener : (List<ViewportListener>) this.view.viewportController.viewportListeners) {
                        viewportListener.onShow();
                    }
                    MultiPhoto360View.exitFullscreen(this.view);
                    break;
                case 1:
                    // Listeners are cancelled before the shades start growing.
                    this.view.viewportController.notifyCancel();
                    MultiPhoto360View.enterFullscreen(this.view);
                    break;
                case 2:
                    this.view.viewportController.dispatchTap(e);
                    break;
                default:
                    break;
            }
            return true;
        }
        return false;
    }
}
