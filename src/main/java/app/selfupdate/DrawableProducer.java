/*
 * A single callback that takes the request key and the options; a null result means this producer
 * declines the image.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

/** Makes the drawable that shows a loaded image, or answers null when it does not handle it. */
public interface DrawableProducer {
    Drawable getFetchedDrawable(ImageRequestKey image, ImageRequestOptions options);
}
