/*
 * Holds the state for moving a layer along its motion path. There is one length slot per command
 * of the first motion keyframe, and none when the shape has no motion path. The path and the
 * measure start empty and are reused.
 */
package app.selfupdate;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * The motion path of a layer: the path built from its first keyframe, a measure of it and the
 * length of the path up to the end of each command.
 */
public final class PathTransform {
    public final VectorShape shape;
    public final DrawContext2 context;
    public final Path path = new Path();
    public final PathMeasure measure = new PathMeasure();
    public final float[] segmentLengths;

    public PathTransform(VectorShape shape, DrawContext2 context) {
        this.shape = shape;
        this.context = context;
        PathData[] motion = shape.motionPath == null ? null : (PathData[]) shape.motionPath.values;
        // Sized only from keyframe 0's commands, so later keyframes are expected to have the same
        // command count.
        this.segmentLengths = new float[motion == null ? 0 : motion[0].commands.length];
    }
}
