/*
 * onTouch has two modes, chosen by the view's size. With a zero width or height it copies and
 * holds each touch; once the view has a size it replays the held touches from the tracked down
 * onward, clears them, and then handles the current touch.
 */
package app.selfupdate;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the doodle layout's touches and taps to the doodles controller while doodling (while the
 * doodles section is shown: a closed or hidden section draws nothing). Touches
 * that come before the layout has a size are kept and passed on, in order, once it has one,
 * starting with the touch that began a gesture (tracked by its index among them).
 */
public final class LayoutChangeTracker {
    public final FacecastDoodlesController controller;
    private final DoodleTouchListener touchListener;
    private final DoodleClickListener clickListener;
    public int trackedIndex = -1;
    public MotionEvent trackedItem;
    public final List<MotionEvent> pendingItems = new ArrayList<>();

    public LayoutChangeTracker(FacecastDoodlesController controller) {
        this.controller = controller;
        this.touchListener = new DoodleTouchListener(controller);
        this.clickListener = new DoodleClickListener(controller);
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (!controller.isDoodling) {
            return false;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // A copy is kept because the framework may reuse the event object after dispatch.
            MotionEvent copy = MotionEvent.obtain(event);
            pendingItems.add(copy);
            // Only the first ACTION_DOWN is tracked; later downs do not move the start.
            if (trackedItem == null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                trackedItem = copy;
                trackedIndex = pendingItems.size() - 1;
            }
            // Returning true consumes the touch, so the rest of the gesture keeps coming here.
            return true;
        }
        // Kept touches before the tracked gesture began belong to no stroke.
        for (int i = trackedIndex; i >= 0 && i < pendingItems.size(); i++) {
            touchListener.onTouch(view, pendingItems.get(i));
        }
        // Held touches are dropped after the replay: for example, held MOVE, DOWN, MOVE with
        // trackedIndex 1 replays DOWN and MOVE, while with no held down trackedIndex stays -1 and
        // nothing is replayed.
        pendingItems.clear();
        trackedItem = null;
        trackedIndex = -1;
        return touchListener.onTouch(view, event);
    }

    public void onClick(View view) {
        if (controller.isDoodling) {
            clickListener.onClick(view);
        }
    }
}
