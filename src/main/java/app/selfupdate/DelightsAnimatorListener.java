/*
 * Listens to one animated drawable of a floating launcher run. When its animation ends, it hides
 * that drawable. Once none of the drawables the launcher collected is visible, it resets the
 * launcher and fires the stored end callback. Each end or cancel also releases the bitmaps that
 * were passed in for that item.
 */
package app.selfupdate;

import android.animation.Animator;
import android.graphics.drawable.Drawable;

public final class DelightsAnimatorListener implements Animator.AnimatorListener {
    public final DelightsImageListener mImageListener;
    public final AnimationDrawableApi mDrawable;

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public DelightsAnimatorListener(DelightsImageListener delightsImageListener, AnimationDrawableApi animationDrawableApi) {
        this.mImageListener = delightsImageListener;
        this.mDrawable = animationDrawableApi;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The drawable API object is also a Drawable, and hiding it first lets the visibility scan
        // below count this one as finished.
        Drawable drawable = (Drawable) this.mDrawable;
        drawable.setVisible(false, false);
        DelightsMLEFloatingLauncher delightsMLEFloatingLauncher = this.mImageListener.mLauncher;
        boolean allHidden = true;
        for (AnimationDrawableApi animationDrawableApi : delightsMLEFloatingLauncher.mAnimatedDrawables) {
            if (((Drawable) animationDrawableApi).isVisible()) {
                allHidden = false;
                break;
            }
        }
        if (allHidden) {
            DelightsMLEFloatingLauncher.reset(delightsMLEFloatingLauncher);
            if (delightsMLEFloatingLauncher.mAnimationEndCallback != null) {
                delightsMLEFloatingLauncher.mAnimationEndCallback.onAnimationEnd();
            }
            // Cleared after firing so that a later end event does not call the same callback
            // again.
            delightsMLEFloatingLauncher.mAnimationEndCallback = null;
        }
        DelightsMLEFloatingLauncher.releaseImages(this.mImageListener.mImageMap);
        this.mDrawable.release();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancel only frees the item's bitmaps; the drawable keeps its visibility and the launcher
        // is not reset.
        DelightsMLEFloatingLauncher.releaseImages(this.mImageListener.mImageMap);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
