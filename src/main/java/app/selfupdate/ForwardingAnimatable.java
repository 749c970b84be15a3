/*
 * Wraps one drawable and forwards drawing, bounds, alpha and color filter to it. Its Animatable
 * controls act only when the wrapped drawable is an AnimationDrawableApi. Invalidate and schedule
 * requests from the wrapped drawable come back through the Drawable.Callback methods and are
 * re-issued as this drawable's own, so the wrapper's host redraws it and times it.
 */
package app.selfupdate;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A drawable that shows another one (its current drawable) and plays it when that one is an
 * animation.
 */
public class ForwardingAnimatable extends Drawable implements Animatable, Drawable.Callback {
    private final Drawable current;

    public ForwardingAnimatable(Drawable current) {
        this.current = current;
        // Without registering as the callback, the inner drawable's redraw and frame-scheduling
        // requests would never reach the wrapper's host.
        current.setCallback(this);
    }

    @Override
    public Drawable getCurrent() {
        return current;
    }

    @Override
    public void draw(Canvas canvas) {
        current.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        current.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        current.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        current.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported translucent, whatever the wrapped drawable holds, so a host never treats
        // the wrapper as opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // For any other drawable, start and stop do nothing and isRunning returns false.
        if (current instanceof AnimationDrawableApi) {
            ((AnimationDrawableApi) current).start();
        }
    }

    @Override
    public void stop() {
        if (current instanceof AnimationDrawableApi) {
            ((AnimationDrawableApi) current).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return current instanceof AnimationDrawableApi && ((AnimationDrawableApi) current).isPlaying();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
