/*
 * Pairs the placeholder drawable with the scale type an image view uses; both are fixed at
 * construction.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

/**
 * How an image view shows its image: the placeholder shown until the image is set, and how the
 * image is scaled.
 */
public final class ImageHierarchy {
    public final Drawable placeholder;
    public final ScaleTypes scaleType;

    public ImageHierarchy(Drawable placeholder, ScaleTypes scaleType) {
        this.placeholder = placeholder;
        this.scaleType = scaleType;
    }
}
