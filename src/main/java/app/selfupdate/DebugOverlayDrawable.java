/*
 * A drawable that paints a white title and then one text line per addDebugData call, stacked
 * downward from the top-left of its bounds. Lines and colors are kept in parallel lists, which
 * stay the same length because both are appended together.
 */
package app.selfupdate;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines of debug data drawn over an image, under a title: each line "name: value", in its color
 * (-1: white).
 */
public final class DebugOverlayDrawable extends Drawable {
    public final String title;
    public final List<String> lines = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DebugOverlayDrawable(String title) {
        this.title = title;
        paint.setTextSize(24f);
    }

    public void addDebugData(String name, String value, int color) {
        lines.add(name + ": " + value);
        colors.add(color == -1 ? Color.WHITE : color);
        // Requests a redraw, so a new line appears without the caller invalidating the drawable.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Each row advances by the text size of 24: the title baseline sits 24 below the top, the
        // first line at 48 and the second at 72.
        float y = getBounds().top + paint.getTextSize();
        paint.setColor(Color.WHITE);
        canvas.drawText(title, getBounds().left, y, paint);
        for (int i = 0; i < lines.size(); i++) {
            y += paint.getTextSize();
            paint.setColor(colors.get(i));
            canvas.drawText(lines.get(i), getBounds().left, y, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the text is painted and whatever lies behind shows
        // through.
        return PixelFormat.TRANSLUCENT;
    }
}
