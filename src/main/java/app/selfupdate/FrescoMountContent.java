/*
 * A Drawable that forwards to two inner drawables. It draws the image and then the overlay, gives
 * both its own bounds, and takes its intrinsic size, alpha and colour filter from the image alone.
 * loadState is only stored here, for other code to set and read.
 */
package app.selfupdate;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * What an image component is mounted into: a drawable showing the loaded image, with the debug
 * overlay on top when there is one. Content made ahead of use (preallocated) lets go of its image
 * when the load is released, so a pooled content holds no bitmap.
 */
public final class FrescoMountContent extends Drawable {
    public final boolean preallocated;
    public ImageLoadState loadState;
    private Drawable image;
    private Drawable overlay;

    public FrescoMountContent(boolean preallocated) {
        this.preallocated = preallocated;
    }

    public void setImage(Drawable image, Drawable overlay) {
        this.image = image;
        this.overlay = overlay;
        // The new drawables get the current bounds at once, because onBoundsChange runs only when
        // the bounds change later; without this step, a swapped image would draw with its old or
        // empty bounds.
        onBoundsChange(getBounds());
        // Asks the host holding this drawable's callback to redraw, so the swap shows.
        invalidateSelf();
    }

    /** The load was released: a preallocated content forgets its image. */
    public void release() {
        if (preallocated) {
            // Content that isn't preallocated keeps its image after release.
            setImage(null, null);
        }
    }

    public Drawable getImage() {
        return image;
    }

    public Drawable getOverlay() {
        return overlay;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (image != null) {
            image.setBounds(bounds);
        }
        if (overlay != null) {
            overlay.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the Drawable value for "no intrinsic size", so an empty content lets its host
        // decide the size.
        return image == null ? -1 : image.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return image == null ? -1 : image.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (image != null) {
            image.draw(canvas);
        }
        if (overlay != null) {
            // Drawn after the image, so the overlay ends up on top.
            overlay.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the image takes the alpha and colour filter; the overlay keeps its own.
        if (image != null) {
            image.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (image != null) {
            image.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Always reports translucent rather than asking the image, so a host never assumes this
        // drawable fully covers its area.
        return PixelFormat.TRANSLUCENT;
    }
}
