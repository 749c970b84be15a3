/*
 * A vector path layer that, on each frame, rebuilds its path from shared path data and updates its
 * paints. The constructor creates a fill paint and a stroke paint only for non-zero colours. A
 * layer with no fill and no path keyframes builds its path once and reuses it. applyFrame must run
 * before drawing, since it sets the path, the stroke width, the dirty flag and both alphas.
 */
package app.selfupdate;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * A path layer of the second format: its path at each frame (static, or moving between its
 * keyframes), filled and stroked in its colours with its alpha. alphaValue is the stroke's width;
 * a zero width leaves the stroke out (dirty). A static pure stroke keeps its path as the cached
 * one.
 */
public final class PathNode extends VectorNode2 {
    public Paint fillPaint;
    public Paint strokePaint;
    public Path path;
    public Path cachedPath;
    public boolean cached;
    public boolean dirty;
    public float alphaValue;

    public PathNode(DrawContext2 context, VectorShape shape) {
        super(context, shape);
        if (shape.fillColor != 0) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(shape.fillColor);
        }
        if (shape.strokeColor != 0) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(shape.strokeColor);
        }
        // Set once here, so whether the path is cached never changes for this node.
        cached = fillPaint == null && shape.pathKeyframes == null;
    }

    @Override
    public void applyFrame(float time) {
        ValueCache cache = context.valueCache;
        // The PathData buffer is shared through the context's value cache. It is made once, sized
        // by the cache's capacities, and passed to every evaluation instead of allocating a new
        // one each frame.
        if (cache.pathData == null) {
            cache.pathData = new PathData(cache.commandCapacity, cache.coordCapacity);
        }
        // A null result, with no path at this time, leaves the node with no path.
        PathData data = (PathData) ValueEvaluator.evaluate(shape.pathData, shape.pathKeyframes, time, ((Timeline) context.timeline).duration, cache.pathData);
        if (data == null) {
            path = null;
        } else if (!cached || cachedPath == null) {
            path = PathUtils.obtainPath(path);
            int offset = 0;
            for (int i = 0; i < data.commandCount; i++) {
                offset = PathUtils.appendCommand(data, path, i, offset, context.scale, context.scale);
            }
            if (cached) {
                cachedPath = path;
            }
        }
        // For example, a stroke width of 2 at scale 1.5 gives 3. A width of 0 marks the node
        // dirty, and the stroke paint is left untouched.
        alphaValue = shape.strokeWidth * context.scale;
        dirty = alphaValue == 0;
        if (strokePaint != null && !dirty) {
            strokePaint.setStrokeWidth(alphaValue);
            // Integer maths combines the node's alpha with the colour's own alpha byte. With alpha
            // 128 and a colour alpha of 0x80 (128), 128*128/255 rounds down to 64.
            strokePaint.setAlpha(alpha * (shape.strokeColor >>> 24) / 255);
        }
        if (fillPaint != null) {
            fillPaint.setAlpha(alpha * (shape.fillColor >>> 24) / 255);
        }
    }
}
