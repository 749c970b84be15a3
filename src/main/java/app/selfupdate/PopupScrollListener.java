package app.selfupdate;

import androidx.recyclerview.widget.RecyclerView;

public final class PopupScrollListener extends ScrollListenerBase {
    public final DelightsMLEFloatingLauncher mLauncher;
    public final int mWidth;
    public final int mHeight;

    public PopupScrollListener(DelightsMLEFloatingLauncher delightsMLEFloatingLauncher, int i, int i2) {
        super();
        this.mLauncher = delightsMLEFloatingLauncher;
        this.mWidth = i;
        this.mHeight = i2;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        if (this.mLauncher.mPopupWindow != null) {
            DelightsMLEFloatingLauncher delightsMLEFloatingLauncher = this.mLauncher;
            // Subtracting the scroll delta keeps the popup with the content. For example, dy=30
            // moves mPopupY from 400 to 370.
            delightsMLEFloatingLauncher.mPopupX -= i;
            delightsMLEFloatingLauncher = this.mLauncher;
            delightsMLEFloatingLauncher.mPopupY -= i2;
            DelightsMLEFloatingLauncher.updatePosition(this.mLauncher);
            // Width and height are the ones captured when the listener was attached.
            this.mLauncher.mPopupWindow.update(this.mLauncher.mPopupX, this.mLauncher.mPopupY, this.mWidth, this.mHeight);
        }
    }
}
