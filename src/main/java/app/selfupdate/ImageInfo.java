/*
 * Holds a loaded photo with fixed uri, capture time, bitmap and original size; latitude and
 * longitude stay mutable and start at 0.0 until set.
 */
package app.selfupdate;

import android.graphics.Bitmap;

/** A photo loaded for the media analyzer: its uri, when it was taken, its resized bitmap and full size, and where it was taken when known. */
public final class ImageInfo {
    public final String uri;
    public final long creationTimeMillis;
    public final Bitmap bitmap;
    /**
     * The size before resizing, so it may differ from the bitmap's own width and height.
     */
    public final int originalWidth;
    public final int originalHeight;
    public double latitude;
    public double longitude;

    public ImageInfo(String uri, long creationTimeMillis, Bitmap bitmap, int originalWidth, int originalHeight) {
        this.uri = uri;
        this.creationTimeMillis = creationTimeMillis;
        this.bitmap = bitmap;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }
}
