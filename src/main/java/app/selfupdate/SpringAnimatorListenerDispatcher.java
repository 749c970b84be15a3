/*
 * Relays lifecycle callbacks from a SpringAnimator's inner ObjectAnimator to the listeners
 * registered on the SpringAnimator itself. Each of the four callbacks reads that listener list,
 * does nothing when it is null because no listener was added, snapshots it into an ImmutableList
 * and calls every listener in order. The SpringAnimator, not the inner animator, is passed as the
 * animation, so listeners see the object they were added to.
 */
package app.selfupdate;

import android.animation.Animator;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;

public final class SpringAnimatorListenerDispatcher implements Animator.AnimatorListener {
    public final SpringAnimator springAnimator;

    public SpringAnimatorListenerDispatcher(SpringAnimator springAnimator) {
        this.springAnimator = springAnimator;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        ArrayList<Animator.AnimatorListener> listeners = this.springAnimator.getListeners();
        if (listeners != null) {
            // Iterating a snapshot lets a listener add or remove listeners during the callback
            // without a ConcurrentModificationException from the live ArrayList.
            Iterator<Animator.AnimatorListener> iterator = ImmutableList.copyOf(listeners).iterator();
            while (iterator.hasNext()) {
                Animator.AnimatorListener listener = iterator.next();
                SpringAnimator springAnimator = this.springAnimator;
                listener.onAnimationCancel(springAnimator);
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        // On the inner animator, cancel is followed by end as usual for ValueAnimator, so a
        // cancelled spring reaches listeners through both relays.
        ArrayList<Animator.AnimatorListener> listeners = this.springAnimator.getListeners();
        if (listeners != null) {
            Iterator<Animator.AnimatorListener> iterator = ImmutableList.copyOf(listeners).iterator();
            while (iterator.hasNext()) {
                Animator.AnimatorListener listener = iterator.next();
                SpringAnimator springAnimator = this.springAnimator;
                listener.onAnimationEnd(springAnimator);
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
        // The inner animator raises repeat only with a repeat count, and SpringAnimator never sets
        // one.
        ArrayList<Animator.AnimatorListener> listeners = this.springAnimator.getListeners();
        if (listeners != null) {
            Iterator<Animator.AnimatorListener> iterator = ImmutableList.copyOf(listeners).iterator();
            while (iterator.hasNext()) {
                Animator.AnimatorListener listener = iterator.next();
                SpringAnimator springAnimator = this.springAnimator;
                listener.onAnimationRepeat(springAnimator);
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        ArrayList<Animator.AnimatorListener> listeners = this.springAnimator.getListeners();
        if (listeners != null) {
            Iterator<Animator.AnimatorListener> iterator = ImmutableList.copyOf(listeners).iterator();
            while (iterator.hasNext()) {
                Animator.AnimatorListener listener = iterator.next();
                SpringAnimator springAnimator = this.springAnimator;
                listener.onAnimationStart(springAnimator);
            }
        }
    }
}
