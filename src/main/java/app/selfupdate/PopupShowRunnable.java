/*
 * Shows the launcher's popup at its current position from a main-looper post; it does nothing if
 * reset has already dropped the window by then.
 */
package app.selfupdate;

import android.view.View;

public final class PopupShowRunnable implements Runnable {
    public final DelightsMLEFloatingLauncher mLauncher;
    public final View mAnchorView;

    public PopupShowRunnable(DelightsMLEFloatingLauncher delightsMLEFloatingLauncher, View view) {
        this.mLauncher = delightsMLEFloatingLauncher;
        this.mAnchorView = view;
    }

    @Override
    public final void run() {
        if (this.mLauncher.mPopupWindow != null) {
            this.mLauncher.mPopupWindow.showAtLocation(this.mAnchorView, 51, this.mLauncher.mPopupX, this.mLauncher.mPopupY);
        }
    }
}
