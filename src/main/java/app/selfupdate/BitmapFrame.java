/*
 * Bundles an Android Bitmap with a width and a height, fixed at construction; nothing checks them
 * against the bitmap's own size.
 */
package app.selfupdate;

import android.graphics.Bitmap;

/** Holds a bitmap and two integer dimensions. */
public final class BitmapFrame {
    public final Bitmap bitmap;
    public final int width;
    public final int height;

    public BitmapFrame(final Bitmap bitmap, final int width, final int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }
}
