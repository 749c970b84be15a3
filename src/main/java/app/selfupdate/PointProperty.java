/*
 * Parallel arrays: values[i] is the point at time fractions[i], and easings shape the segments
 * between them.
 */
package app.selfupdate;

/**
 * A keyframed point or scale pair: its value at each keyframe time, with an optional easing per
 * segment.
 */
public final class PointProperty {
    public float[] fractions;
    public PointValue[] values;
    public Easing[] easings;
}
