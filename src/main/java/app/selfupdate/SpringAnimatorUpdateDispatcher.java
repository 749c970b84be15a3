/*
 * Single update listener on the inner ObjectAnimator that fans each update out to every
 * SpringAnimator update listener, passing the SpringAnimator as the animation.
 */
package app.selfupdate;

import android.animation.ValueAnimator;

import java.util.Iterator;

public final class SpringAnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final SpringAnimator springAnimator;

    public SpringAnimatorUpdateDispatcher(SpringAnimator springAnimator) {
        this.springAnimator = springAnimator;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        // No snapshot is needed: updateListeners is an ImmutableList replaced on each change, so
        // this iterator keeps the list as it was when the loop began.
        Iterator iterator = this.springAnimator.updateListeners.iterator();
        while (iterator.hasNext()) {
            ValueAnimator.AnimatorUpdateListener listener = (ValueAnimator.AnimatorUpdateListener) iterator.next();
            SpringAnimator springAnimator = this.springAnimator;
            listener.onAnimationUpdate(springAnimator);
        }
    }
}
