/*
 * Static helpers only; the private constructor blocks instances.
 */
package app.selfupdate;

import android.graphics.Bitmap;

/**
 * Bitmap changes made before images are shown.
 */
public final class BitmapTransforms {

    private BitmapTransforms() {
    }

    /**
     * A new reference to the bitmap scaled, keeping its aspect ratio, so its longer side is
     * maxSize pixels; the caller releases both references.
     */
    public static BitmapRef transform(BitmapRef ref, int maxSize) {
        Bitmap source = (Bitmap) ref.get();
        // Example: a 400x200 bitmap with maxSize 100 gives scale 0.25 and a 100x50 result; a
        // smaller image is scaled up the same way.
        float scale = (float) maxSize / Math.max(source.getWidth(), source.getHeight());
        // Math.max keeps each side at least 1 pixel: a 1000x1 image at maxSize 100 rounds its
        // height 0.1 to 0, which is raised to 1.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        return new BitmapRef(Bitmap.createScaledBitmap(source, width, height, true));
    }
}
