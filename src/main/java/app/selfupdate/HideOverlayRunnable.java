/*
 * Empties the debug overlay's log list, renders that empty state and hides the view. The view
 * stays in the window, so AddLogRunnable can reuse it.
 */
package app.selfupdate;

public final class HideOverlayRunnable implements Runnable {
  public static final String __redex_internal_original_name = "com.facebook.debug.debugoverlay.DebugOverlayController$1";
  public final DebugOverlayController controller;

  public HideOverlayRunnable(DebugOverlayController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    // The reference is read without a null check on overlayRef itself, so the overlay must already
    // have been created by an earlier add.
    if (this.controller.overlayRef.get() != null) {
      DebugOverlayController controller = this.controller;
      DebugOverlayView overlayView = (DebugOverlayView) controller.overlayRef.get();
      overlayView.entries.clear();
      // Rendering the empty list sets a single space and makes the view visible, and the next call
      // then hides it.
      DebugOverlayView.render(overlayView);
      overlayView.setVisibility(8);
    }
  }
}
