/*
 * Drives a SpringAnimator from its own clock rather than from the input fraction. Each call steps
 * a damped spring simulation on fields shared with the animator, then returns progress from start
 * to end. The first call (frameIndex 0) resets timing and velocity. Later calls run whole 16 ms
 * frames until the spring settles, and then post the animator's end.
 */
package app.selfupdate;

import android.animation.TimeInterpolator;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The time curve of a {@link SpringAnimator}: each frame moves the spring's value toward its end
 * value under a damped spring force (the animator's stiffness and damping ratio, per 16 ms frame),
 * and answers where the value stands between start and end. Once both the speed and the distance
 * to the end fall under the animator's thresholds the value settles on the end and the animator is
 * ended.
 */
public final class SpringInterpolator implements TimeInterpolator {
    /**
     * One simulation step stands for this much wall time; stiffness and damping act per step, not
     * per second.
     */
    private static final float FRAME_MS = 16.0f;

    private final SpringAnimator spring;
    private float velocity;
    private long lastFrameTime;
    private boolean settled;

    public SpringInterpolator(SpringAnimator spring) {
        this.spring = spring;
    }

    @Override
    public float getInterpolation(float input) {
        SpringAnimator s = this.spring;
        long now = SystemClock.uptimeMillis();
        float end = s.endValue.floatValue();
        if (s.frameIndex == 0) {
            s.startTime = now;
            this.lastFrameTime = now;
            this.velocity = s.initialVelocity;
            this.settled = false;
        } else if (!this.settled) {
            // Elapsed time is counted in frames with a minimum of one: 40 ms gives 2.5, which the
            // loop truncates to 2 steps, so a late call catches up instead of slowing the spring.
            float frames = Math.max(1.0f, (now - this.lastFrameTime) / FRAME_MS);
            this.lastFrameTime = now;
            // Coefficient 2·ratio·√stiffness; e.g. stiffness 100 and ratio 0.5 give 10.
            float damping = 2.0f * s.dampingRatio * (float) Math.sqrt(s.stiffness);
            for (int step = 0; step < (int) frames; step++) {
                float force = -s.stiffness * (s.currentValue - end) - damping * this.velocity;
                this.velocity += force;
                s.currentValue += this.velocity;
            }
            if (Math.abs(this.velocity) < s.velocityThreshold
                    && Math.abs(s.currentValue - end) < s.displacementThreshold) {
                s.currentValue = end;
                this.settled = true;
                Looper looper = Looper.myLooper();
                // end() is posted rather than called, so it runs after this call returns; threads
                // without a looper fall back to the main one.
                new Handler(looper != null ? looper : Looper.getMainLooper()).post(s::end);
            }
        }
        s.frameIndex++;
        float start = s.startValue.floatValue();
        // Equal start and end would divide by zero, so the fraction is pinned at 1.
        return end == start ? 1.0f : (s.currentValue - start) / (end - start);
    }
}
