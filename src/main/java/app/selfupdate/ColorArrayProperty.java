/*
 * Plain mutable data whose three arrays are read together by keyframe index.
 */
package app.selfupdate;

/**
 * Keyframed gradient colours: the colour list at each keyframe time, with an optional easing per
 * segment.
 */
public final class ColorArrayProperty {
    public float[] fractions;
    public ColorArrayValue[] values;
    public Easing[] easings;
}
