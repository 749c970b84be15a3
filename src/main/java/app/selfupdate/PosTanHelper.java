/*
 * Static helpers for motion-path drawing: a shared scratch array, and a lookup that scales the
 * last coordinate pair of a keyframe.
 */
package app.selfupdate;

/**
 * Positions on a motion path: a shared scratch point, and the end point of a keyframe's segment.
 */
public final class PosTanHelper {
    /** Scratch position reused across frames (drawing runs on one thread). */
    public static float[] tempPosition;

    private PosTanHelper() {
    }

    /**
     * Writes the scaled end point of keyframe index (kept within the set) into position.
     */
    public static void getKeyframePosition(PathKeyframeSet set, int index, float[] position, float scaleX, float scaleY) {
        // The index is clamped into [0, count-1]. For example, with 4 keyframes, -1 reads keyframe
        // 0 and 9 reads keyframe 3.
        PathKeyframe keyframe = set.keyframes[Math.max(0, Math.min(index, set.count - 1))];
        float[] coords = keyframe.coords;
        // The segment's end point is the last two entries of coords, so coords needs at least two
        // entries and position needs at least two slots.
        position[0] = coords[coords.length - 2] * scaleX;
        position[1] = coords[coords.length - 1] * scaleY;
    }
}
