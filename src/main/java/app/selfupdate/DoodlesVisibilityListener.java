/*
 * Forwards visibility changes to the doodles controller only while it is doodling: becoming hidden
 * stops doodling and becoming visible resumes it. Otherwise the change is ignored.
 */
package app.selfupdate;

public final class DoodlesVisibilityListener implements VisibilityListener {
    public final FacecastDoodlesController controller;

    public DoodlesVisibilityListener(FacecastDoodlesController controller) {
        this.controller = controller;
    }

    public final void onVisibilityChanged(boolean isVisible) {
        FacecastDoodlesController doodlesController = controller;
        if (doodlesController.isDoodling) {
            if (!isVisible) {
                doodlesController.stopDoodling();
                return;
            }
            doodlesController.resumeDoodling();
        }
    }
}
