/*
 * Adds one log line to a floating debug overlay, creating the overlay first when it does not exist
 * yet or its view has been garbage collected. run builds a DebugOverlayView, adds it to the
 * controller's window manager and keeps it in the controller behind a weak reference. It then
 * pushes a LogEntry onto the front of the view's list, trims the list and re-renders. The
 * controller's overlayRef is the state this class shares with HideOverlayRunnable.
 */
package app.selfupdate;

import android.content.Context;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public final class AddLogRunnable implements Runnable {
  public static final String __redex_internal_original_name = "com.facebook.debug.debugoverlay.DebugOverlayController$2";
  public final String message;
  public final LogLevel level;
  public final DebugOverlayController controller;

  public AddLogRunnable(DebugOverlayController controller, LogLevel level, String message) {
    this.controller = controller;
    this.level = level;
    this.message = message;
  }

  @Override
  public final void run() {

    DebugOverlayController controller = this.controller;
    // A reference that was never set and a cleared weak reference both lead to a new overlay, so a
    // collected view is replaced instead of being dereferenced.
    if (controller.overlayRef == null || controller.overlayRef.get() == null) {
      Context context = controller.context;
      DebugOverlayView overlay = new DebugOverlayView(context, null);
      int overlayType = WindowTypeCodes.getType(2006);
      WindowManager.LayoutParams layoutParams =
          new WindowManager.LayoutParams(
              -1,
              -2,
              overlayType,
              24,
              -3);
      layoutParams.gravity = 51;
      controller.windowManager.addView(overlay, layoutParams);
      // The controller keeps only a weak reference, so every later use must check get() for null
      // again.
      controller.overlayRef = new WeakReference(overlay);
    }

    DebugOverlayController controller2 = this.controller;
    LogLevel level = this.level;
    String message = this.message;

    // Checked again because the weak reference can be empty here, even just after the block above.
    if (controller2.overlayRef != null && controller2.overlayRef.get() != null) {
      DebugOverlayView overlayView = (DebugOverlayView) controller2.overlayRef.get();
      // New entries go to the head, so render lists the newest line at the top.
      overlayView.entries.addFirst(
          new LogEntry(
              message,
              level));
      // Caps the list at 40: adding a 41st entry drops the oldest one from the tail, which leaves
      // 40.
      if (overlayView.entries.size() > 40) {
        overlayView.entries.removeLast();
      }
      DebugOverlayView.render(overlayView);
    }
  }
}
