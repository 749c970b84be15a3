/*
 * A plain holder with public, mutable arrays; the evaluation is done elsewhere.
 */
package app.selfupdate;

/**
 * Keyframed number lists (gradient stops): the list at each keyframe time, with an optional
 * easing per segment.
 */
public final class FloatArrayProperty {
    public float[] fractions;
    public FloatArrayValue[] values;
    public Easing[] easings;
}
