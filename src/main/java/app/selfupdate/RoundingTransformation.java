/*
 * Copies the source into a new ARGB_8888 bitmap of the same size by painting a rounded rectangle
 * with a shader of the source, so pixels outside the curve stay transparent. equals and hashCode
 * compare both flags, so two transformations with the same settings count as equal.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.function.UnaryOperator;

/**
 * Rounds a decoded bitmap: into a circle, or with corners rounded by a tenth of its shorter side.
 * Fast rounding draws without anti-aliasing.
 */
public final class RoundingTransformation implements UnaryOperator<Bitmap> {
    public final boolean circular;
    public final boolean fastRounding;

    public RoundingTransformation(boolean circular, boolean fastRounding) {
        this.circular = circular;
        this.fastRounding = fastRounding;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The source bitmap is only read; the caller receives a new bitmap.
        Bitmap rounded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(!fastRounding);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 200 by 100 bitmap gets a radius of 100/2 = 50 when circular, which gives a
        // pill shape because the sides differ; otherwise it gets 100/10 = 10.
        float radius = circular ? Math.min(width, height) / 2f : Math.min(width, height) / 10f;
        new Canvas(rounded).drawRoundRect(0, 0, width, height, radius, radius, paint);
        return rounded;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RoundingTransformation && ((RoundingTransformation) other).circular == circular
                && ((RoundingTransformation) other).fastRounding == fastRounding;
    }

    @Override
    public int hashCode() {
        // Each flag takes its own bit, so the four combinations hash to 0 through 3 without
        // colliding.
        return (circular ? 2 : 0) + (fastRounding ? 1 : 0);
    }
}
