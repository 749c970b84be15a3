/*
 * Posted task that fits a MultiPhoto360View's contents once it has a height: the image becomes a
 * centred width-by-width square and each shade takes half the leftover height.
 */
package app.selfupdate;

import android.widget.FrameLayout;

final public class ResizeRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.photos.mediagallery.ui.MediaGalleryMultiPhoto360View$3";
    public final MultiPhoto360View view;

    public ResizeRunnable(MultiPhoto360View panel360View) {
        this.view = panel360View;
    }

    @Override
    public final void run() {
        if (this.view.getHeight() > 0) {
            // Example: 1920 high and 1080 wide gives 420 per shade, and 420 + 1080 + 420 = 1920.
            MultiPhoto360View.setPanelHeight(this.view, (this.view.getHeight() - this.view.getWidth()) >> 1);
            // 17 is Gravity.CENTER.
            this.view.photoImageView.setLayoutParams(new FrameLayout.LayoutParams(this.view.getWidth(), this.view.getWidth(), 17));
        }
    }
}
