/*
 * Publishes a LAYOUT doodle event whenever the view's layout changes, carrying the new size in the
 * event's coordinates.
 */
package app.selfupdate;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

  public final FacecastDoodlesController controller;

  public LayoutChangeListener(FacecastDoodlesController controller) {
    this.controller = controller;
  }

  @Override
  public final void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
    DoodleEventBuilder builder = new DoodleEventBuilder(
                            AbrState.LAYOUT);
    // Width and height come from the view itself; the edge arguments, old and new, are not used.
    // The x field holds the width and y the height.
    builder.x = (float) v.getWidth();
    builder.y = (float) v.getHeight();
    DoodleEvent dd = new DoodleEvent(builder);
    FacecastDoodlesController.publishEvent(this.controller, dd);
  }
}
