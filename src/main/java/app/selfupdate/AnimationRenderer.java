/*
 * A group layer that also drives the whole tree. update passes the progress fraction, alpha and
 * bounds to computeBounds, then queues the fraction in the tree's shared frame stats.
 */
package app.selfupdate;

import android.graphics.RectF;

/**
 * A group layer, and the renderer of a whole tree from its root layer: update computes every
 * node's transform, paints and bounds for a progress, draw paints them.
 */
public final class AnimationRenderer extends VectorNode implements BaseRenderer {
    public final RectF clipRect;

    public AnimationRenderer(LayerTree context, VectorNodeData data) {
        super(context, data);
        this.clipRect = data.clipRect;
    }

    @Override
    public void update(float fraction, float alpha, RectF bounds) {
        computeBounds(fraction, alpha, bounds);
        // This runs after computeBounds, so each queued fraction already has its bounds computed.
        context.frameStats.pendingFrames.add(fraction);
    }
}
