/*
 * Keyframe data held as three public parallel arrays indexed together, with no behaviour of its
 * own.
 */
package app.selfupdate;

/**
 * A keyframed number: its value at each keyframe time (ascending progress values), with an
 * optional easing per segment.
 */
public final class FloatProperty {
    public float[] fractions;
    public float[] values;
    public Easing[] easings;
}
