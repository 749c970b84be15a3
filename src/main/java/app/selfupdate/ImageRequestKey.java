/*
 * Gives drawing code the bitmap for one image request.
 */
package app.selfupdate;

import android.graphics.Bitmap;

/** A loaded image as the drawable producers see it: the decoded bitmap, or null while none is loaded. */
public interface ImageRequestKey {
    Bitmap getBitmap();
}
