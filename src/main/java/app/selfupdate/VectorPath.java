/*
 * Draws one animated path; the base class updates its geometry, fill, gradient and stroke paints
 * each frame, keeping one gradient shader per frame slot.
 */
package app.selfupdate;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

// Vector Path
public final class VectorPath extends VectorNode {

    public Path path;

    // Fill Path
    public Paint pathFillPaint;

    // Gradients
    public Shader[] shaderCache;
    public float pixelScale;

    // Render path
    public Paint strokePaint;
    public float strokeWidth = 0f;
    public boolean strokeDisabled = false;

    public VectorPath(LayerTree context, VectorNodeData data) {
        super(context, data);

        if (data.pathData == null) {
            throw new IllegalArgumentException("PathLayer path object is null");
        }

        if (this.data.gradient == null) return;

        // Slot count is pixelScale times the visible span plus one; for example, pixelScale 3 over
        // 0.2 to 0.8 gives (int) 1.8 + 1 = 2.
        pixelScale = context.config.density * this.context.config.scale;
        int capacity = (int) (pixelScale * (this.data.endFraction - this.data
                .startFraction));
        capacity += 1;
        this.shaderCache = this.data.gradient.type == 0
                ? new LinearGradient[capacity]
                : new RadialGradient[capacity];
    }

    @Override
    public final void setScale(float scaleX, float scaleY) {
        // Shaders and the path are built at the old scale, so both are dropped and rebuilt on the
        // next frame.
        super.setScale(scaleX, scaleY);

        // Clear cache
        if (shaderCache != null) {
            for (int i = 0; i < shaderCache.length; i++) {
                shaderCache[i] = null;
            }
        }

        // Clear path
        if (path != null) {
            path.rewind();
        }
    }
}
