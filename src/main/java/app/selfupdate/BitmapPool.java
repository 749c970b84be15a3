/*
 * Every acquire call creates a new bitmap of the asked size and config and returns its sole
 * handle; no bitmap is kept for reuse.
 */
package app.selfupdate;

import android.graphics.Bitmap;

/**
 * Hands out bitmaps to draw into. A bitmap whose last reference closes is recycled.
 */
public class BitmapPool {
    public BitmapRef acquire(int width, int height, Bitmap.Config config) {
        return new BitmapRef(Bitmap.createBitmap(width, height, config));
    }
}
