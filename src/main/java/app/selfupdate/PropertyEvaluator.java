/*
 * Returns the value of a keyframed property at a time between 0 and 1 by finding the segment that
 * holds that time and blending the segment's two end keyframes. Each overload first asks
 * KeyframeInterpolator.segmentEnd for the index of the segment's end keyframe. It then asks
 * KeyframeInterpolator.progress for the eased fraction p within that segment, and blends keyframe
 * index-1 toward keyframe index by p. An index of 0 returns the first keyframe unchanged. Colours
 * blend through ColorValue.mix, while points and numbers blend component by component.
 */
package app.selfupdate;

/**
 * The values of keyframed colours, points, colour lists and number lists at a progress (0 to 1),
 * moving between keyframes along each segment's easing; frames is the animation's frame count
 * (0: not sampled by frame). A property without keyframes has no value (null).
 */
public final class PropertyEvaluator {
    private PropertyEvaluator() {
    }

    /**
     * The time and frames are passed to the interpolator unchanged, and this class keeps no state
     * between calls.
     */
    public static Object evaluate(ColorProperty property, float time, float frames) {
        ColorValue[] values = property.values;
        if (values == null || values.length == 0) {
            return null;
        }
        int index = KeyframeInterpolator.segmentEnd(property.fractions, values.length, time);
        float p = KeyframeInterpolator.progress(property.fractions, property.easings, index, time, frames);
        // With p at 0.25, the result is a quarter of the way from values[index-1] to
        // values[index].
        return index == 0 ? values[0] : values[index - 1].mix(values[index], p);
    }

    public static Object evaluate(PointProperty property, float time, float frames) {
        PointValue[] values = property.values;
        if (values == null || values.length == 0) {
            return null;
        }
        int index = KeyframeInterpolator.segmentEnd(property.fractions, values.length, time);
        float p = KeyframeInterpolator.progress(property.fractions, property.easings, index, time, frames);
        if (index == 0) {
            return values[0];
        }
        PointValue from = values[index - 1];
        PointValue to = values[index];
        // This is a linear blend per component: from (10, 0) to (20, 8) at p 0.5 gives (15, 4).
        return new PointValue(from.x + (to.x - from.x) * p, from.y + (to.y - from.y) * p);
    }

    public static Object evaluate(ColorArrayProperty property, float time, float frames) {
        ColorArrayValue[] values = property.values;
        if (values == null || values.length == 0) {
            return null;
        }
        int index = KeyframeInterpolator.segmentEnd(property.fractions, values.length, time);
        float p = KeyframeInterpolator.progress(property.fractions, property.easings, index, time, frames);
        if (index == 0) {
            return values[0];
        }
        ColorValue[] from = values[index - 1].colors;
        ColorValue[] to = values[index].colors;
        // When the two lists differ in length, only the shared prefix is blended, so a 3-colour
        // keyframe blending into a 2-colour one yields 2 colours.
        ColorValue[] mixed = new ColorValue[Math.min(from.length, to.length)];
        for (int i = 0; i < mixed.length; i++) {
            mixed[i] = from[i].mix(to[i], p);
        }
        return new ColorArrayValue(mixed);
    }

    public static Object evaluate(FloatArrayProperty property, float time, float frames) {
        FloatArrayValue[] values = property.values;
        if (values == null || values.length == 0) {
            return null;
        }
        int index = KeyframeInterpolator.segmentEnd(property.fractions, values.length, time);
        float p = KeyframeInterpolator.progress(property.fractions, property.easings, index, time, frames);
        if (index == 0) {
            return values[0];
        }
        float[] from = values[index - 1].getValues();
        float[] to = values[index].getValues();
        // As with colours, the shorter list sets the length and any entries past it are dropped.
        float[] mixed = new float[Math.min(from.length, to.length)];
        for (int i = 0; i < mixed.length; i++) {
            // For example, from 2 to 6 at p 0.25 gives 3.
            mixed[i] = from[i] + (to[i] - from[i]) * p;
        }
        return new FloatArrayValue(mixed);
    }
}
