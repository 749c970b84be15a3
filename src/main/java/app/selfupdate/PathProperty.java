/*
 * A keyframed path property: fractions gives the keyframe times, easings gives each segment's
 * easing, and value is untyped so that readers cast it to what they expect.
 */
package app.selfupdate;

/**
 * A keyframed path: value is the PathKeyframeSet of the path at each keyframe time. As a
 * layer's shape the path moves between keyframes; as a layer's position the keyframes are the
 * segments of its motion path.
 */
public final class PathProperty {
    public float[] fractions;
    public Object value;
    public Easing[] easings;
}
