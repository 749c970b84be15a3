/*
 * Pairs segmentEnd, which finds the keyframe ending the segment a progress falls in, with
 * progress, which gives the eased position inside that segment; interpolate applies progress to a
 * PathProperty's fractions and easings.
 */
package app.selfupdate;

/**
 * Locates a progress (0 to 1) among a property's keyframe times and gives the eased progress
 * within the segment that ends at a keyframe. With a frame count, the progress is first taken to
 * the nearest whole frame, so an animation is sampled frame by frame.
 */
public final class KeyframeInterpolator {
    private KeyframeInterpolator() {
    }

    /** The eased progress between keyframes index - 1 and index of the position property. */
    public static float interpolate(PathProperty property, int index, float time, float frames) {
        return progress(property.fractions, property.easings, index, time, frames);
    }

    /**
     * The keyframe a progress reaches: 0 before the first keyframe, the last one after it, else
     * the first keyframe whose time is past the progress (the end of its segment).
     */
    public static int segmentEnd(float[] fractions, int count, float time) {
        if (count <= 1 || time <= fractions[0]) {
            return 0;
        }
        if (time >= fractions[count - 1]) {
            return count - 1;
        }
        int index = PathUtils.binarySearch(fractions, 0, count, time);
        // A negative result is read as -(insertion point + 1), so -2 gives keyframe 1, the end of
        // segment 0 to 1, for a time such as 0.25 in [0, 0.5, 1]; an exact hit at 0.5 also gives
        // 1.
        return index >= 0 ? index : -(index + 1);
    }

    /** The eased progress (0 to 1) from keyframe index - 1 to keyframe index. */
    public static float progress(float[] fractions, Easing[] easings, int index, float time, float frames) {
        if (index <= 0) {
            return 1.0f;
        }
        if (frames > 0.0f) {
            // With 10 frames, a progress of 0.26 rounds to frame 3, so it becomes 0.3.
            time = Math.round(time * frames) / frames;
        }
        float start = fractions[index - 1];
        float span = fractions[index] - start;
        // A zero-length segment gives 1, and any result is clamped to 0 to 1; a segment without an
        // easing stays linear.
        float p = span <= 0.0f ? 1.0f : Math.max(0.0f, Math.min(1.0f, (time - start) / span));
        Easing easing = easings != null && index - 1 < easings.length ? easings[index - 1] : null;
        return easing != null ? easing.apply(p) : p;
    }
}
