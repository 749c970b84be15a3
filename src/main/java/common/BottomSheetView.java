/*
 * Holds one child in a bottom sheet and takes it through show, resize and release. initialize
 * creates and runs the slide-in. refreshDimensions copies dimensionsState onto each child's layout
 * params and asks for layout. release stops any running slide. The animator reads height on every
 * frame, so height should be set before initialize.
 */
package common;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A sheet that slides up from the bottom of its surface and holds one child. It takes the size
 * the layout gives it ({@link #width}, {@link #height}, kept equal to its
 * {@link #dimensionsState}); dimming behind it may follow the drag, and dragging may be turned
 * off.
 */
public class BottomSheetView extends FrameLayout {
    public int width;
    public int height;
    public final DimensionsState dimensionsState = new DimensionsState();
    public BottomSheetAnimator animator;
    public boolean allowReactiveDimming;
    public boolean disableDragging;

    public BottomSheetView(Context context) {
        super(context);
    }

    /** First show: makes the slide-in animator and runs it. */
    public static void initialize(BottomSheetView view) {
        // Each call makes a new animator and drops the old one without cancelling it.
        view.animator = new BottomSheetAnimator(view);
        view.animator.start();
    }

    /** Gives the sheet's content the current size. */
    public static void refreshDimensions(BottomSheetView view) {
        // dimensionsState is applied to every child, though the sheet is meant to hold one.
        for (int i = 0; i < view.getChildCount(); i++) {
            ViewGroup.LayoutParams params = view.getChildAt(i).getLayoutParams();
            // A child without layout params keeps its current size.
            if (params != null) {
                params.width = view.dimensionsState.width;
                params.height = view.dimensionsState.height;
            }
        }
        // Changing the params alone does not move anything; requestLayout makes the new sizes take
        // effect.
        view.requestLayout();
    }

    /** Stops the slide, leaving the sheet in place. */
    public void release() {
        // Before initialize the animator is null, so release does nothing. Once initialize has
        // run, cancelling also puts the sheet at rest.
        if (animator != null) {
            animator.cancel();
        }
    }
}
