/*
 * Draws a layer's bitmap: getBitmap looks the layer's tags up in the tree config's image cache
 * and, on the first Bitmap found, stores a density-based base scale and loads the shared matrix
 * with it times the node's scaleX and scaleY. The paint filters the bitmap when it is scaled.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import java.util.Map;

/**
 * A bitmap layer: shows the image given for one of its layer tags, at the image's medium-density
 * size in animation units, scaled with the tree.
 */
public final class VectorBitmap extends VectorNode {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Matrix matrix = new Matrix();
    public float baseScaleX = 1.0f;
    public float baseScaleY = 1.0f;

    public VectorBitmap(LayerTree context, VectorNodeData data) {
        super(context, data);
    }

    /** The layer's image, or null; sizes the drawing matrix for it. */
    public static Bitmap getBitmap(VectorBitmap self) {
        Map images = self.context.config.imageCache;
        VectorAttribute tags = self.data.getAttribute("LayerTags");
        if (images == null || tags == null) {
            return null;
        }
        // Tags are tried in order and the first one mapped to a Bitmap wins; cache entries of
        // other types are skipped. The attribute is cast to StringArrayValue.
        for (String tag : ((StringArrayValue) tags).values) {
            Object image = images.get(tag);
            if (image instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) image;
                int density = bitmap.getDensity();
                // DENSITY_DEFAULT is the medium density, 160, so an image marked 320 gets base
                // 0.5; a density of 0 or less, such as DENSITY_NONE, leaves base at 1.
                float base = density > 0 ? (float) DisplayMetrics.DENSITY_DEFAULT / density : 1.0f;
                self.baseScaleX = base;
                self.baseScaleY = base;
                self.matrix.setScale(base * self.scaleX, base * self.scaleY);
                return bitmap;
            }
        }
        return null;
    }
}
