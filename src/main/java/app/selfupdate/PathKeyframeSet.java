/*
 * Holds a keyframe array whose count is fixed at its length when constructed; later readers use
 * count rather than the array length.
 */
package app.selfupdate;

/**
 * The paths of a keyframed path property, one per keyframe; the first count are used.
 */
public final class PathKeyframeSet {
    public final PathKeyframe[] keyframes;
    public final int count;

    public PathKeyframeSet(PathKeyframe[] keyframes) {
        this.keyframes = keyframes;
        this.count = keyframes.length;
    }
}
