/*
 * A custom view that draws a white ring arc whose sweep follows offset. Nothing happens on start
 * until setTiming has built the set. That set fades the view in, then runs the 0-to-100 animator,
 * whose updates call setOffset and redraw. stop cancels the set and hides the view through alpha,
 * and reset also clears the arc.
 */
package app.selfupdate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading ring of a photo view: fades in after a delay, then sweeps round (offset: how much
 * of the ring shows, 0 to 100) every period, repeating as set; show and setOffset(100) show it
 * whole. When its sweep ends, the pending callback runs.
 */
public final class LoadingIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 100.0f);
    public AnimatorSet animatorSet;
    public Runnable pendingCallback;
    private float offset;

    public LoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6.0f);
        paint.setColor(0xFFFFFFFF);
        // Each frame passes the animated value to setOffset, which invalidates, so onDraw runs
        // with the new sweep.
        animator.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached when a running sweep is cancelled, because Android's animators call
                // onAnimationEnd after onAnimationCancel.
                if (pendingCallback != null) {
                    pendingCallback.run();
                }
            }
        });
    }

    /** Fade in over fadeMs after delayMs, then a sweep every periodMs, repeated repeat times (-1: for ever). */
    public void setTiming(int delayMs, int fadeMs, int periodMs, int repeat) {
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, View.ALPHA, 0.0f, 1.0f);
        fade.setStartDelay(delayMs);
        fade.setDuration(fadeMs);
        animator.setDuration(periodMs);
        animator.setRepeatCount(repeat);
        // Each call builds a new set with a new fade, but it always reuses the one sweep animator.
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fade, animator);
    }

    public void start() {
        setVisibility(VISIBLE);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void stop() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Alpha 0 hides the ring while it stays VISIBLE, so show or start can bring it back.
        setAlpha(0.0f);
    }

    /** Back to hidden and still, for a new load. */
    public void reset() {
        stop();
        setOffset(0.0f);
    }

    public void show() {
        setVisibility(VISIBLE);
        setAlpha(1.0f);
    }

    public void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the stroke width, so the stroke is not clipped at the view's edges.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc starts at -90 degrees, the top, and sweeps clockwise. Offset 25 sweeps 90
        // degrees, a quarter ring, and offset 100 draws the full circle.
        canvas.drawArc(oval, -90.0f, 360.0f * offset / 100.0f, false, paint);
    }
}
