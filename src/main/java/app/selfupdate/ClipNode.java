/*
 * A vector node that keeps the shape's clip rect, read once when the node is built.
 */
package app.selfupdate;

import android.graphics.RectF;

/**
 * A group layer of the second format, clipping its children to its clip rect if it has one.
 */
public final class ClipNode extends VectorNode2 {
    public final RectF clipRect;

    public ClipNode(DrawContext2 context, VectorShape shape) {
        super(context, shape);
        this.clipRect = shape.clipRect;
    }
}
