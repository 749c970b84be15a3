/*
 * A frame takes two calls, update and then draw; drawing again without an update repaints the same
 * frame, and setScale passes separate x and y scales.
 */
package app.selfupdate;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Renders an animation's layer tree: update computes the frame at a progress (0 to 1) within the
 * given bounds, draw paints the last computed frame.
 */
public interface BaseRenderer {
    void update(float fraction, float alpha, RectF bounds);

    void draw(Canvas canvas, float fraction);

    void setScale(float scaleX, float scaleY);
}
