/*
 * Combines a keyframe segment lookup and eased progress into one linear blend between two
 * neighbouring values.
 */
package app.selfupdate;

/**
 * The value of a keyframed number at a progress (0 to 1), moving between keyframes along each
 * segment's easing; frames is the animation's frame count (0: not sampled by frame).
 */
public final class FloatEvaluator {
    private FloatEvaluator() {
    }

    public static float evaluate(FloatProperty property, float time, float frames) {
        float[] values = property.values;
        int index = KeyframeInterpolator.segmentEnd(property.fractions, values.length, time);
        float p = KeyframeInterpolator.progress(property.fractions, property.easings, index, time, frames);
        // Index 0 has no earlier keyframe, and a finished segment returns its end value.
        // Otherwise, for example, values 10 and 30 with p = 0.25 give 10 + 20 * 0.25 = 15.
        if (index == 0 || p >= 1.0f) {
            return values[index];
        }
        return values[index - 1] + (values[index] - values[index - 1]) * p;
    }
}
