/*
 * Drives a PhotoState's camera with two independent decelerating animators, one for pan and one
 * for zoom. On every frame, each listener writes absolute values straight into the state.
 */
package app.selfupdate;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Moves a 360 view's camera smoothly: to a pitch and yaw (the shorter way round) or to a field of
 * view, over the given milliseconds; a new move of the same kind replaces a running one.
 */
public final class ViewportAnimator {
    private final PhotoState state;
    private ValueAnimator pan;
    private ValueAnimator zoom;

    public ViewportAnimator(PhotoState state) {
        this.state = state;
    }

    public void animatePan(float pitch, float yaw, int durationMs) {
        // Cancelling first stops two pans from writing the state at once; the new pan starts from
        // wherever the old one stopped.
        if (pan != null) {
            pan.cancel();
        }
        float fromPitch = state.getViewAngles().pitch;
        float fromYaw = state.getViewAngles().yaw;
        // Only the yaw difference is normalized, so yaw runs from fromYaw to fromYaw + turn and
        // can end a whole turn away from the given yaw, while pitch is interpolated directly.
        float turn = SphericalMath.normalizeAngle(yaw - fromYaw, false);
        // The animator runs a progress from 0 to 1 so that pitch and yaw share one timeline.
        pan = ValueAnimator.ofFloat(0.0f, 1.0f);
        pan.setDuration(durationMs);
        pan.setInterpolator(new DecelerateInterpolator());
        pan.addUpdateListener(animation -> {
            float p = (Float) animation.getAnimatedValue();
            state.setPitchYaw(fromPitch + (pitch - fromPitch) * p, fromYaw + turn * p);
        });
        pan.start();
    }

    /** The same as animatePan. */
    public void animateTo(float pitch, float yaw, int durationMs) {
        animatePan(pitch, yaw, durationMs);
    }

    public void animateFov(float fov, int durationMs) {
        if (zoom != null) {
            zoom.cancel();
        }
        // Zoom animates the field of view itself, starting from its current value.
        zoom = ValueAnimator.ofFloat(state.getViewAngles().fov, fov);
        zoom.setDuration(durationMs);
        zoom.setInterpolator(new DecelerateInterpolator());
        zoom.addUpdateListener(animation -> state.setFov((Float) animation.getAnimatedValue()));
        zoom.start();
    }
}
