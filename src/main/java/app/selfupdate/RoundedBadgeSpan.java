/*
 * getSize reserves the text's width plus the padding on both sides. draw fills that same width,
 * from the line's top to its bottom, with a rounded gradient rectangle, then writes the text inset
 * by the padding.
 */
package app.selfupdate;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a rounded badge filled with a left-to-right gradient of two colours, with the
 * given corner radius and horizontal padding.
 */
public final class RoundedBadgeSpan extends ReplacementSpan {
    private final int cornerRadius;
    private final int padding;
    private final int startColor;
    private final int endColor;

    public RoundedBadgeSpan(int cornerRadius, int padding, int startColor, int endColor) {
        this.cornerRadius = cornerRadius;
        this.padding = padding;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text measuring 40.4 px with padding 8 reserves 40 + 16 = 56 px. draw uses the
        // unrounded 56.4, so the badge can differ from the reserved space by under a pixel.
        return Math.round(paint.measureText(text, start, end)) + 2 * this.padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * this.padding;
        RectF rect = new RectF(x, top, x + width, bottom);
        int textColor = paint.getColor();
        // The paint is shared with the text layout, so its shader and colour are saved before the
        // gradient goes on and are restored afterwards. Without this, the text and later spans
        // would be drawn with the gradient.
        Shader shader = paint.getShader();
        paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, this.startColor, this.endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, paint);
        paint.setShader(shader);
        paint.setColor(textColor);
        // Drawn on the baseline y and shifted right by the padding, so equal padding shows on each
        // side of the text.
        canvas.drawText(text, start, end, x + this.padding, y, paint);
    }
}
