/*
 * Holds one stroke as a flat array of x, y fractions and redraws it whenever setDoodle replaces
 * it. The stroke is 8 dp wide with round caps, and onDraw scales each pair by the view's current
 * size, so the doodle stretches with the view.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view a received doodle is drawn in: one stroke through its points, given as fractions of
 * the view's width and height, in the doodle's colour.
 */
public class DoodleLayer extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Pairs of x, y; onDraw ignores an odd trailing value.
     */
    public float[] points = new float[0];

    public DoodleLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(8.0f * context.getResources().getDisplayMetrics().density);
    }

    /** Shows the stroke through points (x, y pairs) in color. */
    public void setDoodle(float[] points, int color) {
        this.points = points;
        paint.setColor(color);
        invalidate();
    }

    /** Removes the doodle. */
    public void clear() {
        setDoodle(new float[0], paint.getColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With fewer than two values there is no point to draw.
        if (points.length < 2) {
            return;
        }
        // rewind reuses the path's storage instead of allocating a new path on each frame.
        path.rewind();
        path.moveTo(points[0] * getWidth(), points[1] * getHeight());
        // The bound i + 1 < length stops before an unpaired last value; e.g. 5 values draw one
        // line from (0,1) to (2,3).
        for (int i = 2; i + 1 < points.length; i += 2) {
            path.lineTo(points[i] * getWidth(), points[i + 1] * getHeight());
        }
        canvas.drawPath(path, paint);
    }
}
