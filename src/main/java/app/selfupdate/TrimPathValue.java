/*
 * On each frame, applyProperties interpolates the source path, measures it and cuts the segment
 * between the start and end fractions into a reused path. draw then strokes that path with the
 * paint set up in the constructor. applyProperties must run before draw; until it has, or when no
 * path comes out, draw does nothing.
 */
package app.selfupdate;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * A "TrimPath" layer extra: a stroke along part of a keyframed path, from the start to the end
 * fraction of its length (both keyframed), in one colour and stroke width.
 */
public final class TrimPathValue extends VectorAttribute {
    private final PathProperty source;
    private final FloatProperty start;
    private final FloatProperty end;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PathMeasure measure = new PathMeasure();
    private Path sourcePath;
    public final float strokeWidth;
    public Path path;

    public TrimPathValue(PathProperty source, FloatProperty start, FloatProperty end, ColorValue color, float strokeWidth) {
        super("TrimPath");
        this.source = source;
        this.start = start;
        this.end = end;
        this.strokeWidth = strokeWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setARGB(color.alpha, color.red, color.green, color.blue);
    }

    @Override
    public void applyProperties(float fraction, int alpha) {
        sourcePath = PathUtils.interpolatePath(fraction, source, sourcePath, 0.0f, 1.0f, 1.0f);
        // When there is no source path for this fraction, path is cleared so that draw skips the
        // frame.
        if (sourcePath == null) {
            path = null;
            return;
        }
        measure.setPath(sourcePath, false);
        float length = measure.getLength();
        path = PathUtils.obtainPath(path);
        // The fractions scale the measured length: on a path 200 long, a start of 0.25 and an end
        // of 0.75 give the segment from 50 to 150, begun with a moveTo.
        measure.getSegment(FloatEvaluator.evaluate(start, fraction, 0.0f) * length,
                FloatEvaluator.evaluate(end, fraction, 0.0f) * length, path, true);
        // The frame's alpha replaces the colour's alpha set in the constructor.
        paint.setAlpha(alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }
}
