/*
 * Immutable holder of one Bitmap, kept as given rather than copied.
 */
package app.selfupdate;

import android.graphics.Bitmap;

/**
 * An image an animation's bitmap layers show.
 */
public final class ImageAsset {
    public final Bitmap bitmap;

    public ImageAsset(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
