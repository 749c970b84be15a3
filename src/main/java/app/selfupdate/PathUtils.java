/*
 * Stateless helpers for turning command bytes and coordinates into android Paths and for easing
 * between keyframes. Every builder passes a running coordinate offset from one command to the
 * next: move and line use 2 floats, quadratic 4, cubic 6, and close none. interpolatePath finds
 * the segment and its eased progress, blends the coordinates of the two keyframes around it, and
 * rebuilds the target path.
 */
package app.selfupdate;

import android.graphics.Path;

import java.util.Arrays;

/**
 * Builds android Paths from path keyframes and path data (commands 0 move, 1 line, 2
 * quadratic, 3 cubic, 4 close), finds keyframes by time and eases between them.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** Arrays.binarySearch over [from, to): the index, or -(insertion point) - 1. */
    public static int binarySearch(float[] values, int from, int to, float key) {
        // For values {0, 0.5, 1} and key 0.75, the insertion point is 2, so the result is -3.
        return Arrays.binarySearch(values, from, to, key);
    }

    /**
     * The eased progress at time between the keyframe times start and end, the time first taken
     * to its frame out of duration frames.
     */
    public static float easedProgress(Easing easing, float start, float end, float time, float duration) {
        // Wraps start and end as a single segment with index 1 so the general keyframe progress
        // can be reused.
        return KeyframeInterpolator.progress(new float[] {start, end}, new Easing[] {easing}, 1, time, duration);
    }

    /**
     * Appends command i of the path data, scaled; its points start at offset. Returns the offset
     * after them.
     */
    public static int appendCommand(PathData data, Path path, int i, int offset, float scaleX, float scaleY) {
        return command(data.commands[i], data.coords, offset, path, scaleX, scaleY);
    }

    /** The path, rewound for reuse, or a new one. */
    public static Path obtainPath(Path path) {
        if (path == null) {
            return new Path();
        }
        // rewind clears the path but keeps its storage for reuse.
        path.rewind();
        return path;
    }

    /**
     * The property's path at a progress (0 to 1), scaled, written into path (or a new one): the
     * points move from one keyframe's path to the next, which must have the same commands. No
     * keyframes give no path.
     */
    public static Path interpolatePath(float time, PathProperty property, Path path, float frames, float scaleX, float scaleY) {
        PathKeyframeSet set = (PathKeyframeSet) property.value;
        if (set == null || set.count == 0) {
            return null;
        }
        int index = KeyframeInterpolator.segmentEnd(property.fractions, set.count, time);
        float p = KeyframeInterpolator.progress(property.fractions, property.easings, index, time, frames);
        PathKeyframe to = set.keyframes[index];
        // At the first keyframe there is nothing to blend from, so from equals to and the path is
        // the first keyframe's path unchanged.
        PathKeyframe from = index == 0 ? to : set.keyframes[index - 1];
        // The clone keeps the blending from writing into the keyframe's own coordinates.
        float[] coords = to.coords.clone();
        // Blending is linear per coordinate: from x=0 to x=10 at p=0.25 gives 2.5. When the two
        // coordinate counts differ, the to keyframe's coordinates are used as they are.
        if (from != to && from.coords.length == coords.length) {
            for (int i = 0; i < coords.length; i++) {
                coords[i] = from.coords[i] + (to.coords[i] - from.coords[i]) * p;
            }
        }
        Path out = obtainPath(path);
        // The commands come from the to keyframe, so both keyframes need matching commands for the
        // blended coordinates to line up.
        append(to.commands, to.commands.length, coords, out, scaleX, scaleY);
        return out;
    }

    /** Appends the keyframe's commands, scaled, to the path. */
    public static void buildPath(PathKeyframe keyframe, Path path, float scaleX, float scaleY) {
        append(keyframe.commands, keyframe.commands.length, keyframe.coords, path, scaleX, scaleY);
    }

    private static void append(byte[] commands, int count, float[] c, Path path, float sx, float sy) {
        int offset = 0;
        for (int i = 0; i < count; i++) {
            offset = command(commands[i], c, offset, path, sx, sy);
        }
    }

    /** Appends one command whose points start at offset; returns the offset after them. */
    private static int command(byte command, float[] c, int o, Path path, float sx, float sy) {
        // For commands {0, 1, 4} and coords {0, 0, 10, 0}, the offset goes 0, 2, 4, 4, giving a
        // move, a line, then a close.
        switch (command) {
            case 0:
                path.moveTo(c[o] * sx, c[o + 1] * sy);
                return o + 2;
            case 1:
                path.lineTo(c[o] * sx, c[o + 1] * sy);
                return o + 2;
            case 2:
                path.quadTo(c[o] * sx, c[o + 1] * sy, c[o + 2] * sx, c[o + 3] * sy);
                return o + 4;
            case 3:
                path.cubicTo(c[o] * sx, c[o + 1] * sy, c[o + 2] * sx, c[o + 3] * sy, c[o + 4] * sx, c[o + 5] * sy);
                return o + 6;
            // Any command byte other than 0 to 3 is treated as close and consumes no coordinates.
            default:
                path.close();
                return o;
        }
    }
}
