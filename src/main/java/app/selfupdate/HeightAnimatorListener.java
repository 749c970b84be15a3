/*
 * Relays each frame of a height animation to MultiPhoto360View.setPanelHeight, so both shade views
 * of the bound view resize together.
 */
package app.selfupdate;

import android.animation.ValueAnimator;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final MultiPhoto360View view;

    public HeightAnimatorListener(MultiPhoto360View panel360View) {
        this.view = panel360View;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because createHeightAnimator builds its animator with
        // ValueAnimator.ofInt.
        MultiPhoto360View.setPanelHeight(this.view, ((Integer) animation.getAnimatedValue()).intValue());
    }
}
