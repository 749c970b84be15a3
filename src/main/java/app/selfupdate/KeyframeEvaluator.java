/*
 * Interpolates a float keyframe property: KeyframeInterpolator finds the segment the time falls
 * in, PathUtils eases the progress within it, and the value is blended linearly between the
 * segment's two ends.
 */
package app.selfupdate;

/**
 * The value of a number at a progress (0 to 1): its static value without keyframes, else moving
 * between keyframes along each segment's easing, sampled by frame over duration frames.
 */
public final class KeyframeEvaluator {
    private KeyframeEvaluator() {
    }

    public static float evaluate(float value, KeyframeSet keyframes, float time, float duration) {
        if (keyframes == null) {
            return value;
        }
        // The keyframes must be a TimedKeyframeSet with float values.
        float[] times = ((TimedKeyframeSet) keyframes).times;
        float[] values = (float[]) keyframes.values;
        int index = KeyframeInterpolator.segmentEnd(times, values.length, time);
        // Index 0 (before the first keyframe, or a single keyframe) returns the first value.
        if (index == 0) {
            return values[0];
        }
        float p = PathUtils.easedProgress(keyframes.easings == null ? null : keyframes.easings[index - 1], times[index - 1], times[index], time, duration);
        // Values [0, 10] with an eased progress of 0.5 give 5.
        return values[index - 1] + (values[index] - values[index - 1]) * p;
    }
}
