/*
 * Slides a bottom sheet up to its resting place over 250 ms. It scales the view's height by an
 * animated fraction that runs from 1 to 0 and sets that as the view's translation. cancel stops
 * the slide and puts the sheet at rest.
 */
package common;

import android.animation.ValueAnimator;

/** Slides a bottom sheet up from below its bottom edge into place. */
public final class BottomSheetAnimator {
    /** How long the slide takes. */
    public static final long DURATION_MS = 250;

    private final BottomSheetView view;
    private final ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);

    public BottomSheetAnimator(BottomSheetView view) {
        this.view = view;
        animator.setDuration(DURATION_MS);
        // height is read on every frame, so a resize during the slide takes effect at once. At
        // fraction 0.5 an 800 px sheet sits 400 px down.
        animator.addUpdateListener(a -> view.setTranslationY((Float) a.getAnimatedValue() * view.height));
    }

    public void start() {
        // Cancelling first means the slide restarts from the bottom instead of starting a second
        // run.
        animator.cancel();
        animator.start();
    }

    public void cancel() {
        animator.cancel();
        // Sets translation to 0 so the sheet never stays halfway, even if it was cancelled
        // mid-slide.
        view.setTranslationY(0);
    }
}
