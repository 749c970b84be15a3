/*
 * Implementers receive the loaded bitmap through setBitmap, their only callback.
 */
package app.selfupdate;

import android.graphics.Bitmap;

/**
 * Is handed a bitmap once it is loaded.
 */
public interface BitmapListener {
    void setBitmap(Bitmap bitmap);
}
