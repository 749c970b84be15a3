/*
 * Plain mutable data whose fractions, values and easings are read together by keyframe index.
 */
package app.selfupdate;

/**
 * A keyframed colour: its value at each keyframe time, with an optional easing per segment.
 */
public final class ColorProperty {
    public float[] fractions;
    public ColorValue[] values;
    public Easing[] easings;
}
