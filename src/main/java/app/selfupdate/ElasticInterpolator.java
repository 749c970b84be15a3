/*
 * Maps animation progress to a value that overshoots and oscillates before reaching 1, with a
 * default period of 0.5.
 */
package app.selfupdate;

import android.view.animation.Interpolator;

public final class ElasticInterpolator implements Interpolator {
    private final float period;

    public ElasticInterpolator() {
        period = 0.5f;
    }

    public ElasticInterpolator(float period) {
        this.period = period;
    }

    // Exponentially damped sine wave that settles at 1
    @Override
    public float getInterpolation(float input) {
        // With period 0.5, input 0 gives 1 × sin(−π/2) + 1 = 0, and at input 1 the factor 2^−10 ≈
        // 0.001 leaves the result within about 0.001 of 1.
        return (float) (Math.pow(2.0d, (double) (-10.0f * input)) * Math.sin((double) (((input - (period / 4.0f)) * 6.283185307179586d) / period)) + 1.0d);
    }
}
