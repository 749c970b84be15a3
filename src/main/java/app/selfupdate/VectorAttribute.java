/*
 * The name is fixed at construction and is what VectorNodeData.getAttribute matches with equals
 * when a layer looks up an extra such as its layer tags.
 */
package app.selfupdate;

import android.graphics.Canvas;

/**
 * A named extra of a layer: brought to a progress with the layer's alpha, then drawn with the
 * layer's content.
 */
public abstract class VectorAttribute {
    public final String name;

    protected VectorAttribute(String name) {
        this.name = name;
    }

    public abstract void applyProperties(float fraction, int alpha);

    public abstract void draw(Canvas canvas);
}
