/*
 * Holds a property's keyframe values and the easing of each segment, both left for callers to set.
 */
package app.selfupdate;

/**
 * The keyframes of a property in the second animation format: the values (float[], Vector2[] or
 * PathData[]) and the easing of each segment.
 */
public class KeyframeSet {
    public Object values;
    public Easing[] easings;
}
