/*
 * Implementations supply the abstract controls, and the defaults are aliases built from them.
 * Their behaviour therefore follows the implementation's addAnimatorListener, removeAllListeners,
 * playAnimation and stop.
 */
package app.selfupdate;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * A drawable that plays an animation: playback, progress, range, repeat and listener controls.
 * The animated images of the delights launchers are such drawables; they start, stop and release
 * them and listen for the end under the names below.
 */
public interface AnimationDrawableApi {
    AnimationDrawableApi addAnimatorListener(Animator.AnimatorListener listener);

    AnimationDrawableApi addUpdateListener2(ValueAnimator.AnimatorUpdateListener listener);

    AnimationDrawableApi setEnabledFlag(boolean enabled);

    void setFrameRate(float framesPerSecond);

    int getRepeatCount();

    boolean isAtStart();

    void playAnimation();

    void removeAllListeners();

    AnimationDrawableApi setRepeatCount(int count);

    AnimationDrawableApi repeatInfinitely();

    AnimationDrawableApi setProgress(float progress);

    AnimationDrawableApi setInterpolator(TimeInterpolator interpolator);

    AnimationDrawableApi setMinAndMaxFrame(float min, float max);

    boolean isPlaying();

    void pause();

    void stop();

    /** Starts playback: the same as {@link #playAnimation()}. */
    default void start() {
        playAnimation();
    }

    /** Adds a listener for start, end and repeat: the same as {@link #addAnimatorListener}. */
    default AnimationDrawableApi addAnimationListener(Animator.AnimatorListener listener) {
        return addAnimatorListener(listener);
    }

    /** Makes the listener the only one told of start, end and repeat. */
    default void setAnimationListener(Animator.AnimatorListener listener) {
        // Everything that removeAllListeners clears goes first, so calling this twice leaves only
        // the latest listener.
        removeAllListeners();
        addAnimatorListener(listener);
    }

    /** Lets go of the listeners, then stops playback, when the drawable is no longer shown. */
    default void release() {
        // Listeners are removed first, so none of them is told of the stop.
        removeAllListeners();
        stop();
    }
}
