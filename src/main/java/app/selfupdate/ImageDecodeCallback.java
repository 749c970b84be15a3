/*
 * Defines a callback handed the uri and bitmap of each decoded image.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.net.Uri;

/** Told, off the main thread, of each image a component's load has decoded. */
public interface ImageDecodeCallback {
    void onImageDecoded(Uri uri, Bitmap bitmap);
}
