/*
 * Wraps a decoded drawable in a forwarding animatable and reports a fixed width and height given
 * at construction, both as image dimensions and as the drawable's intrinsic size, so layout uses
 * the decoded size instead of the wrapped drawable's own.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A decoded image as the pipeline hands it out: the drawable to show (a bitmap, or an animation
 * to play) and its size in pixels.
 */
public final class ImageDrawable extends ForwardingAnimatable implements ImageRequestKey, LoadedImageInfo {
    private final int width;
    private final int height;

    public ImageDrawable(Drawable drawable, int width, int height) {
        super(drawable);
        this.width = width;
        this.height = height;
    }

    /** The decoded bitmap when the image is one; null for an animation. */
    @Override
    public Bitmap getBitmap() {
        return getCurrent() instanceof BitmapDrawable ? ((BitmapDrawable) getCurrent()).getBitmap() : null;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Kept equal to getWidth and getHeight, e.g. an animation sized 100.4 by 50.5 is measured as
     * 100 by 51 after the fetcher's rounding.
     */
    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
