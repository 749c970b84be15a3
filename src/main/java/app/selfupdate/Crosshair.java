/*
 * Draws a square map button at the top right of the map view, inside the map's top and right
 * insets: a translucent fill, a gray center dot, a stroked ring with four short arms, and a thin
 * light border. The geometry is recomputed from the view width on every draw, so it follows
 * resizes and inset changes. The pressed flag only changes the fill color. Sizes are fixed
 * multiples of density set once in the constructor.
 */
package app.selfupdate;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Square button in the top right corner, drawn with a crosshair.
 */
public final class Crosshair extends Overlay {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The top-right corner of the square in screen pixels, rewritten on every draw.
     */
    public float anchorX, anchorY;

    private float inset;
    public float size;
    
    /**
     * Space on each side of the 37-unit square that brings it up to 48 units; at density 2 that is
     * (96 - 74) / 2 = 11 pixels.
     */
    public float margin;
    private float thinStroke;
    private float strokeWidth;
    private float radius;
    private float armInner;
    private float armOffset;
    private float armEnd;

    private float centerX, centerY;

    public boolean pressed;

    public Crosshair(MapEventSource map) {
        super(map);

        inset = 12 * density;
        size = 37 * density;

        thinStroke = 0.5f * density;
        strokeWidth = 2f * density;
        radius = 5 * density;
        armInner = 8 * density;
        armOffset = 3 * density;

        state = 5;
        priority = 3;
        
        margin = 48 * density;
        margin = (margin - size) / 2;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Measured from the right edge so the square stays pinned to the corner when the view
        // width or the map's insets change.
        anchorX = map.view.getWidth() - inset - map.rightInset;
        anchorY = inset + map.topInset;

        centerX = anchorX - size / 2;
        centerY = anchorY + size / 2;

        // Each arm runs from the ring (8 units out) to 11 units out, so it is 3 units long and
        // starts on the ring itself.
        armEnd = armInner + armOffset;

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(pressed ? 0xFFDDDDDD : Color.WHITE);
        // The alpha must be set after setColor, because setColor replaces the alpha along with the
        // color.
        paint.setAlpha(230);
        canvas.drawRect(anchorX - size, anchorY, anchorX, anchorY + size, paint);

        paint.setColor(Color.GRAY);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        canvas.drawCircle(centerX, centerY, armInner, paint);
        canvas.drawLine(centerX, centerY - armInner, centerX, centerY - armEnd, paint);
        canvas.drawLine(centerX, centerY + armInner, centerX, centerY + armEnd, paint);
        canvas.drawLine(centerX - armInner, centerY, centerX - armEnd, centerY, paint);
        canvas.drawLine(centerX + armInner, centerY, centerX + armEnd, centerY, paint);

        // The style is still STROKE here, so this rectangle only outlines the fill drawn earlier.
        paint.setStrokeWidth(thinStroke);
        paint.setColor(0xFFCCCCCC);

        canvas.drawRect(anchorX - size, anchorY, anchorX, anchorY + size, paint);

    }
}
