/*
 * Keeps the popup in step with content in a scrolling RecyclerView by moving it opposite to each
 * scroll delta, with its size fixed at creation.
 */
package app.selfupdate;

import androidx.recyclerview.widget.RecyclerView;

public final class PopupScrollListener extends ScrollListenerBase {
    public final DelightsMLEFloatingLauncher mLauncher;
    public final int mWidth;
    public final int mHeight;

    public PopupScrollListener(DelightsMLEFloatingLauncher launcher, int width, int height) {
        super();
        this.mLauncher = launcher;
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.mLauncher.mPopupWindow != null) {
            DelightsMLEFloatingLauncher delightsMLEFloatingLauncher = this.mLauncher;
            // Scrolling down by dy = 30 moves the popup up 30 pixels, e.g. y 360 becomes 330; the
            // container bounds are then recomputed before the window update.
            delightsMLEFloatingLauncher.mPopupX -= dx;
            delightsMLEFloatingLauncher = this.mLauncher;
            delightsMLEFloatingLauncher.mPopupY -= dy;
            DelightsMLEFloatingLauncher.updatePosition(this.mLauncher);
            this.mLauncher.mPopupWindow.update(this.mLauncher.mPopupX, this.mLauncher.mPopupY, this.mWidth, this.mHeight);
        }
    }
}
