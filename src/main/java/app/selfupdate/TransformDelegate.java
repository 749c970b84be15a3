/*
 * Computes where a panned panorama sits in its view, in fractions of the view, and records that
 * rectangle in placed for the image view to draw.
 */
package app.selfupdate;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Draws a panorama panned: sized scale view heights tall (and scaleX over scaleY times that
 * wide, in view widths), placed so a chosen point of it lies at the view's centre.
 */
public final class TransformDelegate extends TransformDelegateBase {
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /** Where the image is drawn, in fractions of the view. */
    public final RectF placed = new RectF();

    /**
     * Places the image, scale view heights tall, so its point in (fractions of the image) lies at
     * the view's centre; out gets the image's top-left corner, in fractions of the view.
     */
    public void mapPoint(float scale, PointF in, PointF out) {
        // A zero scaleY would divide by zero, so the width then falls back to scale.
        float width = scaleY == 0 ? scale : scale * scaleX / scaleY;
        out.x = 0.5f - in.x * width;
        out.y = 0.5f - in.y * scale;
        // For example, with scale 1, scaleX 2, scaleY 1 and point (0.25, 0.5), the width is 2, the
        // corner is (0, 0) and placed is (0, 0, 2, 1), which puts the point at 0.5.
        placed.set(out.x, out.y, out.x + width, out.y + scale);
    }
}
