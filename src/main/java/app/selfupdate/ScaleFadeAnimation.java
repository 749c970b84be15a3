package app.selfupdate;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Scales a view around its center while fading it out.
 */
public final class ScaleFadeAnimation extends Animation {
    private final View           target;

    private final int            width, height;

    private final float          scale;

    /**
     * Creates a new ScaleFadeAnimation object.
     * 
     * @param view the animated view
     * @param scale the final scale
     */
    public ScaleFadeAnimation(final View view, final float scale) {
        this.target = view;
        this.scale = scale;
        // Size is captured at construction, so the view must already be laid out.
        this.width = view.getWidth();
        this.height = view.getHeight();
    }

    /**
     * Set the transform matrix and alpha.
     *
     * @param interpolatedTime the animation progress
     * @param transformation the transformation to fill in
     */
    @Override
    public final void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        // Growth from 0 up to scale - 1. With final scale 2, width 100 and time 0.5: scale 0.5, dx
        // 50, scale by 1.5, then translate -25.
        final float scale = (this.scale - 1) * interpolatedTime;
        final float dx = width * scale;
        final float dy = height * scale;

        transformation.getMatrix().setTranslate(-dx / 2, -dy / 2);
        final Matrix matrix = transformation.getMatrix();
        matrix.preScale(scale + 1, scale + 1);

        // Alpha falls linearly to 0 and is set on the view itself.
        target.setAlpha(1.0f - interpolatedTime);
        target.requestLayout();
    }
}
