/*
 * On click it clears the controller's drawing flag and then hides the section; the clicked view is
 * not read.
 */
package app.selfupdate;

import android.view.View;

/**
 * Closes the doodles: drawing stops and the doodles section is hidden, as when another section is
 * shown; showing it again draws again.
 */
public final class CloseDoodlingClickListener implements View.OnClickListener {
    public final FacecastDoodlesController controller;

    public CloseDoodlingClickListener(FacecastDoodlesController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // The flag is cleared first, so it is already false when hideSection() runs.
        controller.isDoodling = false;
        controller.hideSection();
    }
}
