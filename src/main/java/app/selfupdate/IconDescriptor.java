/*
 * Immutable wrapper around one Bitmap. The field holds the given bitmap itself, not a copy.
 */
package app.selfupdate;

import android.graphics.Bitmap;

/**
 * The image a marker is drawn with.
 */
public final class IconDescriptor {
    public final Bitmap bitmap;

    public IconDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
