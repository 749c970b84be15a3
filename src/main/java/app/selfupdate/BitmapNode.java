/*
 * Computes the layer's draw matrix once, at construction, from the image's density and the
 * context's scale.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;

/**
 * A bitmap layer of the second format: its image at medium-density size, times the drawing scale.
 */
public final class BitmapNode extends VectorNode2 {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Matrix drawMatrix = new Matrix();
    public final float scaleX;
    public final float scaleY;

    public BitmapNode(DrawContext2 context, VectorShape shape) {
        super(context, shape);
        ImageAsset image = context.getImage(shape.imageIndex);
        Bitmap bitmap = image == null ? null : image.bitmap;
        int density = bitmap == null ? 0 : bitmap.getDensity();
        // A bitmap of density 320 gives 160 / 320 = 0.5, and with a context scale of 2 the matrix
        // scales by 1; a missing image, or a density of 0, leaves the base at 1.
        float base = density > 0 ? (float) DisplayMetrics.DENSITY_DEFAULT / density : 1.0f;
        this.scaleX = base;
        this.scaleY = base;
        drawMatrix.setScale(context.scale * scaleX, context.scale * scaleY);
    }
}
