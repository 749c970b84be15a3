/*
 * Holds a named string array as a vector attribute whose animation and drawing hooks do nothing.
 */
package app.selfupdate;

import android.graphics.Canvas;

/**
 * A list of texts attached to a layer, such as its "LayerTags"; it has nothing to animate or
 * draw.
 */
public final class StringArrayValue extends VectorAttribute {
    public final String[] values;

    public StringArrayValue(String name, String[] values) {
        super(name);
        // The array reference is kept as given. Callers that change the array later change these
        // values too.
        this.values = values;
    }

    @Override
    public void applyProperties(float fraction, int alpha) {
    }

    @Override
    public void draw(Canvas canvas) {
    }
}
