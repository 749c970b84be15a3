/*
 * Turns a received doodle tree into a flat float array and hands it, with a colour, to the
 * attached DoodleLayer. attachView and detach bracket its use, and showDoodle does nothing outside
 * them. detach clears the layer before letting it go, so no old stroke stays on screen.
 */
package app.selfupdate;

import android.graphics.Color;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.collect.ImmutableList;

/**
 * Draws the doodles of received live waves into the doodle layer it is attached to. As a section
 * host it also shows the plugin section the doodle is drawn in.
 */
public class DoodleRenderer extends SectionHost {
    /** Fields of a doodle tree: its points, each with x and y; and of a brush: its colour. */
    static final int POINTS = "points".hashCode();
    static final int X = "x".hashCode();
    static final int Y = "y".hashCode();
    static final int COLOR = "color".hashCode();

    public DoodleLayer layer;

    public void attachView(DoodleLayer layer) {
        this.layer = layer;
    }

    /** Clears the attached layer and lets it go. */
    public void detach() {
        if (layer != null) {
            layer.clear();
            layer = null;
        }
    }

    /**
     * Draws the doodle's points (fractions of the layer's size) in the brush's colour, white when
     * the wave names no brush. Without an attached layer there is nowhere to draw.
     */
    public void showDoodle(GSTModelShape1S0000000 doodle, GSTModelShape1S0000000 brush) {
        if (layer == null) {
            return;
        }
        ImmutableList pointList = doodle.AA7(POINTS);
        // Two floats per point: point i goes to 2i and 2i+1, so three points give six values.
        float[] points = new float[pointList.size() * 2];
        for (int i = 0; i < pointList.size(); i++) {
            GSTModelShape1S0000000 point = (GSTModelShape1S0000000) pointList.get(i);
            points[2 * i] = (float) point.doubleValue(X);
            // The values stay fractions, which DoodleLayer scales by its own size when it draws.
            points[2 * i + 1] = (float) point.doubleValue(Y);
        }
        layer.setDoodle(points, brush == null ? Color.WHITE : brush.A5X(COLOR));
    }
}
