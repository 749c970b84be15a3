/*
 * Interpolates a keyframed Vector2 or PathData at a time, writing the result into a
 * caller-supplied object, so no new value is made per frame unless a path outgrows it. The
 * keyframes must be a TimedKeyframeSet whose values are all Vector2 or all PathData; any value
 * that is not a Vector2 is cast to PathData.
 */
package app.selfupdate;

/**
 * The value of a point (Vector2) or path (PathData) at a progress (0 to 1): its static value
 * without keyframes, else moved between keyframes along each segment's easing into the reused
 * value given.
 */
public final class ValueEvaluator {
    private ValueEvaluator() {
    }

    public static Object evaluate(Object value, KeyframeSet keyframes, float time, float duration, Object reuse) {
        if (keyframes == null) {
            return value;
        }
        float[] times = ((TimedKeyframeSet) keyframes).times;
        Object[] values = (Object[]) keyframes.values;
        int index = KeyframeInterpolator.segmentEnd(times, values.length, time);
        // When segmentEnd returns 0, from and to are both values[0] and p is 1, so the first
        // keyframe's value is copied whole; otherwise the segment's easing, or none when the set
        // has no easings, shapes the progress.
        float p = index == 0 ? 1.0f : PathUtils.easedProgress(keyframes.easings == null ? null : keyframes.easings[index - 1], times[index - 1], times[index], time, duration);
        Object from = values[index == 0 ? 0 : index - 1];
        Object to = values[index];
        if (to instanceof Vector2) {
            Vector2 a = (Vector2) from;
            Vector2 b = (Vector2) to;
            Vector2 out = (Vector2) reuse;
            out.x = a.x + (b.x - a.x) * p;
            out.y = a.y + (b.y - a.y) * p;
            return out;
        }
        PathData a = (PathData) from;
        PathData b = (PathData) to;
        PathData out = (PathData) reuse;
        // The reuse arrays are replaced only when too small for the target, and larger ones are
        // kept, so commandCount rather than commands.length tells how many commands are valid.
        if (out.commands.length < b.commandCount || out.coords.length < b.coords.length) {
            out.commands = new byte[b.commandCount];
            out.coords = new float[b.coords.length];
        }
        System.arraycopy(b.commands, 0, out.commands, 0, b.commandCount);
        out.commandCount = b.commandCount;
        for (int i = 0; i < b.coords.length; i++) {
            // Coordinates past the end of the start path begin at the target's value and so stay
            // fixed: with 4 coordinates in a and 6 in b, out[4] and out[5] equal b's at any p.
            float start = i < a.coords.length ? a.coords[i] : b.coords[i];
            out.coords[i] = start + (b.coords[i] - start) * p;
        }
        return out;
    }
}
