/*
 * Pairs a test for whether an image is supported with the factory that turns it into a drawable.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

/** Makes drawables for the kinds of loaded image it handles (an animated format, say). */
public interface MediaChecker {
    boolean canHandle(ImageRequestKey image);

    Drawable getDrawable(ImageRequestKey image);
}
